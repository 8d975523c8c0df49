/*
 * Declares an empty marker interface, with no members, that several repository interfaces extend.
 */
package com.lorberia.thrive.domain.repository

interface BaseRepo
