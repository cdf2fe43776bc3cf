/*
 * Opens the system package installer for an APK with an ACTION_VIEW intent and the APK MIME type,
 * using the path parsed as a URI on SDK 23 and below and a FileProvider content URI above that.
 */
package com.nornelin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

public class ApkInstaller {

    public static void install(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT <= 23) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.parse(path);
        } else {
            // Above SDK 23 a content URI with a read grant is used, because file URIs may not be
            // handed to other apps there.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File parent = new File(Environment.getExternalStorageDirectory() + "/nornelin/file");
            // Only the file name is kept from path. The file is looked up under nornelin/file
            // in external storage.
            File file = new File(parent, path.substring(path.lastIndexOf("/")+1, path.length()));
            uri = FileProvider.getUriForFile(context, ProviderAuthority.getAuthority(context), file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
