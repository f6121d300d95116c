package app.browser;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The platform's media provider as far as the app reaches it: a row id for every path, and a
 * consent request (a PendingIntent) for delete and write requests; deleting a row deletes its file.
 * With refuse set, the next delete is refused until the user allows it, as for a file the app
 * does not own.
 */
public class FakeMediaStore extends ContentProvider {
    static final List<String> paths = new ArrayList<>();
    public static boolean refuse;

    public static void install() {
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
        if (!paths.contains(args[0])) paths.add(args[0]);
        cursor.addRow(new Object[]{String.valueOf(paths.indexOf(args[0]) + 1)});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        if (refuse) {
            refuse = false;
            PendingIntent allow = PendingIntent.getActivity(getContext(), 0, new Intent("allow"), PendingIntent.FLAG_IMMUTABLE);
            Icon icon = Icon.createWithBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            throw new RecoverableSecurityException(new SecurityException(), "not the owner", new RemoteAction(icon, "Allow", "Allow", allow));
        }
        return new File(paths.get(Integer.parseInt(uri.getLastPathSegment()) - 1)).delete() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
