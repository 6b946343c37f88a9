/*
 * Serves images for Html.fromHtml into one TextView. getDrawable hands back a LevelListDrawable at
 * once, and a Glide bitmap target fills that same drawable later, sizes it and sets the text
 * again. The returned drawable is the state shared between the synchronous call and the later
 * callback.
 */
package rzx.kaixuetang.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Html 中 &lt;img&gt; 的图片：先给出一个空的（零大小）图，图片下载完后填入，并重设 TextView 的文字以按图片大小重新排版。
 */
public class URLImageGetter implements Html.ImageGetter {

    private final Activity context;
    private final TextView textView;

    public URLImageGetter(Activity context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    /**
     * @param source 完整的 http(s) 地址原样使用；否则当作上传文件的相对路径，经 AppUtils.getUrl 补全
     */
    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        String url = source.startsWith("http://") || source.startsWith("https://") ? source : AppUtils.getUrl(source);
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // 宽于文字区域的图按比例缩到区域宽度
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // maxWidth is zero or below before the view is laid out, and then the image keeps
                // its own size; otherwise e.g. 1200x800 into a 600 px area becomes 600x400, with
                // integer division truncating.
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                // Level 1 maps to the bitmap and setLevel(1) selects it; before this the drawable
                // holds no level and has zero bounds, so it takes no space in the text.
                drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
