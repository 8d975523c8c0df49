package com.lorberia.thrive.data

/**
 * Errors the data layer reports; callers tell them apart with `is AtomException`.
 */
sealed class AtomException(message: String?) : Exception(message) {
    class UnknownException(message: String) : AtomException(message)
    class NoDocumentFound(message: String) : AtomException(message)
    class StaleDataFound(message: String) : AtomException(message)
    class ParsingError(message: String) : AtomException(message)
    class ExceptionWrapper(val exception: Exception) : AtomException(exception.message)

    /** [source] names where the request came from; with one argument it is the message. */
    class InvalidReqException(val source: String = "", message: String = source) :
        AtomException(message)

    class IsNotValidToProceed(val source: Any, message: String) :
        AtomException("${source.javaClass.simpleName}: $message")
}
