package com.lorberia.thrive.domain.usecase.home

/**
 * This is top-level, so another top-level TAG in this package would clash with it.
 */
const val TAG = "GetMeditationTask"
