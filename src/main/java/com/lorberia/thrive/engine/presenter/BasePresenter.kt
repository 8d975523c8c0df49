/*
 * Abstract root for Presenter implementations; adds no members of its own.
 */
package com.lorberia.thrive.engine.presenter

abstract class BasePresenter : Presenter
