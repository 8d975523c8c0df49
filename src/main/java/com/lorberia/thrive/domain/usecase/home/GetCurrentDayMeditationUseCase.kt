package com.lorberia.thrive.domain.usecase.home

/**
 * This is top-level, so any file in this package can use it without an import.
 */
const val MEDITATION = "MEDITATION"
