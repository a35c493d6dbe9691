/*
 * Turns mailto links into a prefilled mail draft shown through an app chooser, taking the subject,
 * body and chooser title from the help config when they are set. Without a configured body, the
 * draft carries a device report built from package and Build fields.
 */
package com.brivirel.android.web.help.urlhandler

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.MailTo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.pm.PackageInfoCompat
import com.brivirel.android.web.help.HelpManager

class MailUrlHandler : UrlHandler {
    override fun handle(context: Context, url: String) {
        val mailTo = MailTo.parse(url)

        // A bare mailto: data URI keeps the targets to mail apps, while the address travels in
        // EXTRA_EMAIL.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
        emailIntent.putExtra(Intent.EXTRA_CC, mailTo.cc)
        emailIntent.putExtra(Intent.EXTRA_TEXT, mailTo.cc)

        val config = HelpManager.getConfig()

        // Configured subject and body take precedence; the link's subject is used only when
        // config.mailSubject is empty.
        var subject = config.mailSubject
        if (TextUtils.isEmpty(subject)) {
            subject = mailTo.subject
        }

        var body = config.mailText
        if (TextUtils.isEmpty(body)) {
            body = buildDeviceInfo(context)
        }

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, body)

        var defaultTitle: String? = config.mailDialogTitle
        // The chooser title falls back to Send mail... when the config leaves it null or empty.
        if (TextUtils.isEmpty(defaultTitle)) {
            defaultTitle = "Send mail..."
        }

        context.startActivity(Intent.createChooser(emailIntent, defaultTitle))
    }

    override fun canHandle(context: Context, url: String): Boolean {
        val uri = Uri.parse(url)
        // Non-mailto links are refused, and so are mailto links on devices with no app that
        // answers a mailto SENDTO. In both cases the link falls through to later handlers or to
        // the WebView.
        if ("mailto" != uri.scheme) {
            return false
        }
        val pm: PackageManager = context.getPackageManager()
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        val emailApps = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY)
        return !emailApps.isEmpty()
    }

    fun getAppVersion(context: Context): String {
        val pm: PackageManager = context.getPackageManager()
        val pi: PackageInfo
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return "[UNKNOWN]"
        }
        // Gives, for example, 2.4.0 (240), using the long version code; returns [UNKNOWN] when the
        // package lookup fails.
        return pi.versionName + " (" + PackageInfoCompat.getLongVersionCode(pi) + ")"
    }

    fun buildDeviceInfo(context: Context): String {
        // The leading blank lines and dashes leave room for the user's message above the report.
        val sb = StringBuilder("\n\n\n--------\n")
        sb.append("App version: ").append(getAppVersion(context)).append("\n")
        sb.append("OS Version: ").append(System.getProperty("os.version"))
            .append(" [").append(Build.VERSION.INCREMENTAL).append("]\n")
        sb.append("Android Version: ").append(Build.VERSION.RELEASE).append("\n")
        sb.append("OS API Level: ").append(Build.VERSION.SDK_INT).append("\n")
        sb.append("Device: ").append(Build.DEVICE).append(" [").append(Build.MANUFACTURER)
            .append("]\n")
        sb.append("Model: ").append(Build.MODEL).append(" [").append(Build.PRODUCT).append("]\n")

        val gpsAdid: String? = HelpManager.adid
        // The advertising ID line is added only when HelpManager.adid is non-null, and it is the
        // only line without a trailing newline.
        if (gpsAdid != null) {
            sb.append("GPS-ADID: ").append(gpsAdid)
        }
        return sb.toString()
    }
}
