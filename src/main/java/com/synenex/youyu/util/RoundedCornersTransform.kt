/*
 * Center-crops a Glide-loaded bitmap to the target aspect ratio and redraws it into a pooled
 * bitmap with rounded corners, leaving any corner whose flag is false square. transform sizes the
 * crop, scales the radius from target pixels to crop pixels, and paints the source through a
 * shifted shader. equals, hashCode and updateDiskCacheKey all derive from the radius and the four
 * flags, so Glide's memory and disk caches tell the variants apart.
 */
package com.synenex.youyu.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource

import java.security.MessageDigest

import kotlin.text.Charsets

class RoundedCornersTransform(
    context: Context?,
    var radius: Float,
    var leftTop: Boolean = true,
    var rightTop: Boolean = true,
    var leftBottom: Boolean = true,
    var rightBottom: Boolean = true
) : Transformation<Bitmap> {
    private val mBitmapPool: BitmapPool
    private val id: String
    private val idBytes: ByteArray

    init {
        // The context must be non-null here, and the output bitmap is taken from this pool.
        mBitmapPool = Glide.get(context!!).bitmapPool
        id = javaClass.name
        idBytes = id.toByteArray(Charsets.UTF_8)
    }

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val sourceBitmap = resource.get()
        var imageWidth: Int
        var imageHeight: Int
        // Landscape target: the crop keeps the full source width if the matching height fits. For
        // source 1000x800 and target 300x200, the height is 1000*(200/300)=666, so the crop is
        // 1000x666; otherwise the crop uses the full height and derives the width.
        when {
            outWidth > outHeight -> {
                val width = sourceBitmap.width
                imageHeight = (sourceBitmap.width * (outHeight / outWidth.toFloat())).toInt()
                imageWidth = width
                if (imageHeight > sourceBitmap.height) {
                    imageHeight = sourceBitmap.height
                    imageWidth = (sourceBitmap.height * (outWidth / outHeight.toFloat())).toInt()
                }
            }
            // Portrait target mirrors the landscape case, starting from the full source height.
            outWidth < outHeight -> {
                imageHeight = sourceBitmap.height
                imageWidth = (sourceBitmap.height * (outWidth / outHeight.toFloat())).toInt()
                if (imageWidth > sourceBitmap.width) {
                    imageWidth = sourceBitmap.width
                    imageHeight = (sourceBitmap.width * (outHeight / outWidth.toFloat())).toInt()
                }
            }
            else -> {
                // A square target takes the shorter source side for both dimensions.
                imageHeight = minOf(sourceBitmap.width, sourceBitmap.height)
                imageWidth = imageHeight
            }
        }

        // The radius is given in output pixels but drawn at crop resolution. A crop height of 666
        // for outHeight 200 gives a scale of 3.33, so a radius of 10 becomes 33.3.
        val scale = imageHeight.div(outHeight.toFloat())
        val radius = this.radius * scale


        val result = mBitmapPool.get(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val p = Paint()
        val shader = BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // The margins are halved so the crop sits centered on the source. Integer division drops
        // an odd pixel.
        val dx = (sourceBitmap.width - imageWidth) / 2
        val dy = (sourceBitmap.height - imageHeight) / 2
        if (dx != 0 || dy != 0) {
            // 此处要将x,y坐标变为负数。
            shader.setLocalMatrix(Matrix().apply { setTranslate(-dx.toFloat(), -dy.toFloat()) })
        }
        p.shader = shader
        p.isAntiAlias = true
        val rectF = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        canvas.drawRoundRect(rectF, radius, radius, p)
        // Painting a radius-sized square over a corner with the same shader fills the rounded-off
        // area with image pixels, so that corner comes out square.
        if (!leftTop) {
            canvas.drawRect(0f, 0f, radius, radius, p)
        }
        if (!rightTop) {
            canvas.drawRect(canvas.width - radius, 0f, canvas.width.toFloat(), radius, p)
        }
        if (!leftBottom) {
            canvas.drawRect(0f, canvas.height - radius, radius, canvas.height.toFloat(), p)
        }
        if (!rightBottom) {
            canvas.drawRect(canvas.width - radius, canvas.height - radius, canvas.width.toFloat(), canvas.height.toFloat(), p)
        }

        return BitmapResource.obtain(result, mBitmapPool)!!
    }

    /**
     * The context is not compared, only the radius and the flags.
     */
    override fun equals(other: Any?) = other is RoundedCornersTransform && other.radius == radius &&
            other.leftTop == leftTop && other.rightTop == rightTop &&
            other.leftBottom == leftBottom && other.rightBottom == rightBottom

    /**
     * Built from the same values as equals, so equal instances hash alike.
     */
    override fun hashCode() = (id + params()).hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The cache key holds the class name, radius and corner flags, matching equals and hashCode.
        messageDigest.update(idBytes)
        // The params string lists the radius and flags in a fixed order, so each combination gives
        // its own key.
        messageDigest.update(params().toByteArray(Charsets.UTF_8))
    }

    private fun params() = "$radius,$leftTop,$rightTop,$leftBottom,$rightBottom"
}
