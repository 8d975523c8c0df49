/*
 * Qualifier marking the CoroutineDispatcher binding backed by Dispatchers.IO.
 */
package com.lorberia.thrive.common.hilt

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
internal annotation class IoDispatcher
