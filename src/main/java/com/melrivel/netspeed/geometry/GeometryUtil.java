package com.melrivel.netspeed.geometry;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 几何图形工具类
 */
public class GeometryUtil {
    /**
     * 扩展矩形的尺寸
     *
     * @param minor     需要被扩展的矩形
     * @param major     扩展的基准
     * @param gap       扩展高度偏移量
     * @param minHeight 最小扩展高度
     */
    public static void expandRect(Rect minor, Rect major, int gap, int minHeight) {
        if (minor == null || major == null)
            return;
        int left = minor.left;
        int top = minor.top;
        int right = minor.right;
        int bottom = minor.bottom;

        // Width only grows to match major. A minor already wider keeps its width.
        if (minor.width() <= major.width()) {
            right = left + major.width();
        }

        // For example, bottom 100, gap 10, major height 30 and minHeight 50 give a new bottom of
        // 160.
        bottom = bottom + gap + Math.max(major.height(), minHeight);

        minor.set(left, top, right, bottom);
    }

    /**
     * 根据旋转轴来旋转平面上的一个点
     *
     * @param point  需要被旋转的点
     * @param pivotX 旋转轴X坐标
     * @param pivotY 旋转轴Y坐标
     * @param angle  旋转角度 角度制
     */
    public static void rotatePoint(Point point, float pivotX, float pivotY, float angle) {
        float sin = (float) Math.sin(Math.toRadians(angle));
        float cos = (float) Math.cos(Math.toRadians(angle));

        float x = point.x - pivotX;
        float y = point.y - pivotY;

        // In y-down screen coordinates a positive angle turns clockwise. For example, (10,0)
        // around (0,0) by 90 becomes (0,10).
        float rotatedX = x * cos + pivotX - y * sin;
        float rotatedY = pivotY + y * cos + x * sin;

        // The cast truncates toward zero, so repeated rotations drift.
        point.set((int) rotatedX, (int) rotatedY);
    }

    /**
     * 旋转矩形
     *
     * @param rect   需要被旋转的矩形
     * @param pivotX 旋转轴X坐标
     * @param pivotY 旋转轴Y坐标
     * @param angle  旋转角度 角度制
     */
    public static void rotateRect(RectF rect, float pivotX, float pivotY, float angle) {
        // Only the centre moves. Size and axis alignment are unchanged.
        float centerX = rect.centerX();
        float centerY = rect.centerY();

        float sin = (float) Math.sin(Math.toRadians(angle));
        float cos = (float) Math.cos(Math.toRadians(angle));

        float offsetX = centerX - pivotX;
        float offsetY = centerY - pivotY;

        float rotatedCenterX = pivotX + offsetX * cos - offsetY * sin;
        float rotatedCenterY = pivotY + offsetY * cos + offsetX * sin;

        rect.offset(rotatedCenterX - centerX,
                rotatedCenterY - centerY);
    }

    /**
     * 缩放矩形
     *
     * @param rect  需要被缩放的矩形
     * @param scale 缩放比例
     */
    public static void scaleRect(RectF rect, float scale) {
        float w = rect.width();
        float h = rect.height();

        // Scales about the centre. For example, width 100 at scale 1.5 moves each side out by 25,
        // and a scale below 1 shrinks.
        float widthOffset = (w * scale - w) / 2.0f;
        float heightOffset = (h * scale - h) / 2.0f;

        rect.left -= widthOffset;
        rect.top -= heightOffset;
        rect.right += widthOffset;
        rect.bottom += heightOffset;
    }
}
