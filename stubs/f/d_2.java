// Stand-in for the support library's drawer icon (f.d_2): bars that turn as the drawer opens.
package f;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

public class d_2 extends ShapeDrawable {

    private float position;

    public d_2(Context context) {
        super(new RectShape());
        getPaint().setColor(0xFFFFFFFF);
    }

    /** How open the icon shows: 0 closed, 1 open. */
    public void e(float position) {
        this.position = position;
        invalidateSelf();
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        float x = shape.getWidth() / 2, y = shape.getHeight() / 2, bar = Math.min(x, y) / 2;
        canvas.rotate(90 * position, x, y);
        for (int i = -1; i <= 1; i++) {
            canvas.drawRect(x - bar, y + i * bar * 0.7f - bar / 6, x + bar, y + i * bar * 0.7f + bar / 6, paint);
        }
    }
}
