/*
 * Loads typefaces for font requests and caches successful ones by key. requestFont checks a
 * 16-entry cache first, then queries the font provider and reduces the query status and per-font
 * codes to one result code. It builds a typeface only when that code is 0. FontResult carries
 * either a typeface with code 0 or a code with no typeface. The class also holds a one-thread
 * fetch executor, a lock, and a map from keys to lists of waiting consumers.
 */
package app.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.core.provider.FontRequest;

import app.collection.BoundedCache;
import app.collection.SmallMap;
import app.graphics.TypefaceLoader;
import app.util.ValueConsumer;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FontRequestCache {

    public static final BoundedCache<String, Typeface> typefaceCache = new BoundedCache<>(16);
    /**
     * Core size 0, a maximum of 1 and an unbounded queue mean at most one worker thread, which
     * takes tasks in queue order.
     */
    public static final ThreadPoolExecutor fetchExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new FontThreadFactory());

    static {
        // An idle worker ends after the 10000 ms keep-alive, so the pool holds no thread when
        // there is no work.
        fetchExecutor.allowCoreThreadTimeOut(true);
    }

    public static final Object lock = new Object();
    public static final SmallMap<String, ArrayList<ValueConsumer<FontResult>>> pendingRequests = new SmallMap<>();

    public static final class FontResult {
        public final Typeface typeface;
        public final int resultCode;

        @SuppressLint({"WrongConstant"})
        public FontResult(@NonNull Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = 0;
        }

        public FontResult(int i) {
            this.typeface = null;
            this.resultCode = i;
        }
    }

    @NonNull
    public static FontResult requestFont(@NonNull String str, @NonNull Context context, @NonNull FontRequest fontRequest, int i) {
        BoundedCache<String, Typeface> cache = typefaceCache;
        // A cache hit returns at once and skips the provider query.
        Typeface typeface = cache.get(str);
        if (typeface != null) {
            return new FontResult(typeface);
        }
        FontQueryResult fontQueryResult;
        try {
            fontQueryResult = FontProvider.query(context, fontRequest);
        } catch (PackageManager.NameNotFoundException e) {
            return new FontResult(-1);
        }
        FontQueryItem[] all = fontQueryResult.fonts;
        int statusCode = fontQueryResult.statusCode;
        // Status 0 with no fonts gives 1, a negative font code gives -3, a positive one is passed on.
        int code;
        // For example, status 0 with item codes 0 and 2 gives 2; codes 0 and -5 give -3; status 1
        // gives -2; any other status gives -3.
        if (statusCode == 0) {
            code = 1;
            if (all != null && all.length != 0) {
                code = 0;
                for (FontQueryItem item : all) {
                    int itemCode = item.resultCode;
                    if (itemCode != 0) {
                        // Only the first nonzero item code counts; later items are not looked at.
                        code = itemCode < 0 ? -3 : itemCode;
                        break;
                    }
                }
            }
        } else if (statusCode == 1) {
            code = -2;
        } else {
            code = -3;
        }
        if (code != 0) {
            return new FontResult(code);
        }
        Typeface created = TypefaceLoader.impl.createTypeface(context, all, i);
        if (created == null) {
            return new FontResult(-3);
        }
        // Only successful typefaces are cached, so a failed key queries the provider again on the
        // next call.
        cache.put(str, created);
        return new FontResult(created);
    }
}
