// Stand-in for com.bumptech.glide.load.resource.bitmap.CircleCrop under its obfuscated name t2.q_2 (Glide 4): centre-crops to a square and masks a circle.
package t2;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import n2.d_2;

public class q_2 extends BitmapTransformation {
    public q_2() {
    }

    @Override
    protected Bitmap transform(d_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(outWidth, outHeight);
        Bitmap square = i_2.centerCrop(pool, toTransform, size, size);
        Bitmap out = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        new Canvas(out).drawCircle(r, r, r, paint);
        return out;
    }
}
