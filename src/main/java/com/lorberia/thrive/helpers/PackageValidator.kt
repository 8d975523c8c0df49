package com.lorberia.thrive.helpers

import android.content.Context
import android.content.res.XmlResourceParser
import androidx.annotation.XmlRes
import org.xmlpull.v1.XmlPullParser

/**
 * The media browser callers allowed to connect, read from an xml allow-list of
 * <signature name="…" package="…"> and <signing_certificate name="…" package="…"> entries.
 */
class PackageValidator(context: Context, @XmlRes xmlResId: Int) {

    private val allowedCallers: Map<String, String>

    init {
        val parser = context.resources.getXml(xmlResId)
        allowedCallers = buildAllowList(parser)
        parser.close()
    }

    /**
     * Whether the caller is on the allow-list. The package name is checked against the caller's
     * uid by MediaBrowserServiceCompat before onGetRoot runs.
     */
    fun isKnownCaller(callingPackage: String): Boolean = callingPackage in allowedCallers

    /**
     * Package name to caller name, in file order.
     */
    private fun buildAllowList(parser: XmlResourceParser): Map<String, String> {
        val callers = LinkedHashMap<String, String>()
        var eventType = parser.next()
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG &&
                (parser.name == "signature" || parser.name == "signing_certificate")
            ) {
                val packageName = parser.getAttributeValue(null, "package")
                if (packageName != null) {
                    callers[packageName] = parser.getAttributeValue(null, "name") ?: packageName
                }
            }
            eventType = parser.next()
        }
        return callers
    }
}
