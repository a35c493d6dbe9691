/*
 * Turns a mailto link from the help page into an email compose intent. canHandle accepts a link
 * only when its scheme is mailto and some activity answers a send of message/rfc822. handle then
 * fills the intent from the parsed link and the HelpManager config, falling back to a device-info
 * body when no text is configured.
 */
package com.brivirel.logomaker.androidApp.platforms.help

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.MailTo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.pm.PackageInfoCompat
import com.brivirel.android.web.help.HelpConfig
import com.brivirel.android.web.help.HelpManager
import com.brivirel.android.web.help.urlhandler.UrlHandler

class MailUrlHandler : UrlHandler {

    override fun handle(
        context: Context,
        url: String
    ) {
        val mailTo = MailTo.parse(url)
        val intent = Intent(Intent.ACTION_SENDTO)
        // Starting an activity from a non-activity context requires this flag.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.type = "text/plain"
        intent.data = Uri.parse("mailto:")
        val config: HelpConfig = HelpManager.getConfig()
        // A configured subject wins; the link's own subject is used only when the configured one
        // is null or empty.
        var subject = config.mailSubject
        if (TextUtils.isEmpty(subject)) {
            subject = mailTo.getSubject()
        }
        var text = config.mailText
        if (TextUtils.isEmpty(text)) {
            text = buildSupportBody(context)
        }
        // EXTRA_EMAIL takes an array, so the single to field is wrapped.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.getTo()))
        intent.putExtra(Intent.EXTRA_CC, mailTo.getCc())
        intent.putExtra(Intent.EXTRA_TEXT, mailTo.getCc())
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(intent)
    }

    override fun canHandle(
        context: Context,
        url: String
    ): Boolean {
        // A URL without a scheme gives null here and is rejected.
        if (MAILTO_SCHEME != Uri.parse(url).getScheme()) {
            return false
        }
        val packageManager = context.getPackageManager()
        val testIntent = Intent(Intent.ACTION_SEND)
        testIntent.type = "message/rfc822"
        val list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY)
        // False when no activity accepts the probe intent.
        return !list.isEmpty()
    }

    private fun getAppVersion(context: Context): String {
        val packageManager = context.getPackageManager()
        val info: PackageInfo
        try {
            info = packageManager.getPackageInfo(context.getPackageName(), 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // A placeholder is returned when the package cannot be looked up, so the body is still
            // built.
            return "[UNKNOWN]"
        }
        // Gives versionName followed by the long version code in parentheses; a null versionName
        // prints as the text null.
        return info.versionName + " (" + PackageInfoCompat.getLongVersionCode(info) + ")"
    }

    private fun buildSupportBody(context: Context): String {
        val sb = StringBuilder()
        // The blank lines come first and leave room above the separator for the user's message.
        sb.append("\n\n\n")
        sb.append("--------\n")
        sb.append("App version: ").append(getAppVersion(context)).append("\n")
        // Kernel version from os.version, followed by the build's incremental number in brackets.
        sb.append("OS Version: ")
            .append(System.getProperty("os.version")).append(" [")
            .append(Build.VERSION.INCREMENTAL)
            .append("]\n")
        sb.append("Android Version: ").append(Build.VERSION.RELEASE).append("\n")
        sb.append("OS API Level: ").append(Build.VERSION.SDK_INT).append("\n")
        sb.append("Device: ")
            .append(Build.DEVICE).append(" [")
            .append(Build.MANUFACTURER)
            .append("]\n")
        sb.append("Model: ")
            .append(Build.MODEL).append(" [")
            .append(Build.PRODUCT)
            .append("]\n")
        return sb.toString()
    }

    companion object {
        private const val MAILTO_SCHEME = "mailto"
    }

}
