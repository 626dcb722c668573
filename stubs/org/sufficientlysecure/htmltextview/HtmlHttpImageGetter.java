// Replaces HtmlHttpImageGetter: fetches each picture over HTTP in the background, then redraws the text.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;
import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView view;
    private final String baseUrl;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView view, String baseUrl, boolean matchParentWidth) {
        this.view = view;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable holder = new LevelListDrawable();
        holder.addLevel(0, 0, new ColorDrawable(0));
        holder.setBounds(0, 0, 0, 0);
        new Thread(() -> {
            try (InputStream in = (baseUrl == null ? new URL(source) : new URL(new URL(baseUrl), source)).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) new Handler(Looper.getMainLooper()).post(() -> show(holder, bitmap));
            } catch (Exception ignored) {
            }
        }).start();
        return holder;
    }

    private void show(LevelListDrawable holder, Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (matchParentWidth && view.getWidth() > 0) {
            // A 200×100 picture in a 400-wide view becomes 400×200; before layout, at width 0, it
            // keeps its own size.
            h = h * view.getWidth() / w;
            w = view.getWidth();
        }
        holder.addLevel(1, 1, new BitmapDrawable(view.getResources(), bitmap));
        holder.setBounds(0, 0, w, h);
        holder.setLevel(1);
        view.setText(view.getText());
    }
}
