/*
 * Finds the spots of a level by reading a PNG mask, reducing it to a boolean grid, flood-filling
 * connected opaque cells into groups and turning each group large enough into a rectangle in image
 * pixels. init builds spotsCalculated from the mask, or parseSpots fills it from text. check then
 * marks a tapped spot solved and stores its index in success_spot_id, which getLastRect reads.
 * scaledPixelBitmap is shared by init and lookupForNeighbours, which clears cells as it visits
 * them. free resets this state so that init runs again.
 */
package com.melvotor.s5differences.Data

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import app.billing.AppPrefsBase
import app.container.AppContainer
import app.levels.BlockData
import app.levels.Extreme
import app.levels.FilesProvider
import java.io.FileOutputStream
import kotlin.math.roundToInt
import app.logging.AppLog

class LevelsData(
    val id: Int = 0,
    val n: Int = -1,
    var jpg_url: String = "",
    val png_url: String = "",
    val complete: Boolean = false,
    var url: String = "",
    val spots: Array<Array<Int?>> = emptyArray()
) {
    var isInited = false

    /**
     * In the shown code, only parseSpots changes these, raising both to 140.
     */
    var minDifferentHeight = 70
    var minDifferentWidth = 70

    val spotsCalculated: MutableList<BlockData> = mutableListOf()
    /**
     * Each grid cell covers a 5x5 block of source pixels. group_limit is then 100 / 5 = 20, so a
     * group needs more than 20 cells to become a spot.
     */
    val pixelDownscaleFactor = 5f
    val group_limit = (100 / pixelDownscaleFactor).toInt()
    val d_contain = 1

    /**
     * Indexed [x][y], column first. lookupForNeighbours sets visited cells to false, so after init
     * the grid no longer matches the mask.
     */
    var scaledPixelBitmap: MutableList<MutableList<Boolean>> = mutableListOf()
    /**
     * Index into spotsCalculated of the spot most recently solved by check. getLastRect indexes
     * with it, so check must have set it first.
     */
    var success_spot_id: Int = -1


    /**
     * Strict comparisons keep the earliest point on ties. For (3,1), (2,1), (2,0), leftMost
     * returns (2,1). points must be non-empty, or the final p!! throws.
     */
    private fun findPoint(points: Array<Point>, extreme: Extreme): Point {
        var p: Point? = null

        if (points.isNotEmpty()) {
            p = points[0]

            val l = points.size - 1
            if (l != 0) {
                when (extreme) {
                    Extreme.topMost -> {
                        var m = p.y
                        for (i in 1..l) {
                            if (m > points[i].y) {
                                m = points[i].y
                                p = points[i]
                            }
                        }
                    }

                    Extreme.bottomMost -> {
                        var m = p.y
                        for (i in 1..l) {
                            if (m < points[i].y) {
                                m = points[i].y
                                p = points[i]
                            }
                        }
                    }

                    Extreme.leftMost -> {
                        var m = p.x
                        for (i in 1..l) {
                            if (m > points[i].x) {
                                m = points[i].x
                                p = points[i]
                            }
                        }
                    }

                    Extreme.rightMost -> {
                        var m = p.x
                        for (i in 1..l) {
                            if (m < points[i].x) {
                                m = points[i].x
                                p = points[i]
                            }
                        }
                    }
                }
            }
        }

        return p!!
    }

    /**
     * A cell is true when any pixel in its block has nonzero alpha. A 103x50 bitmap gives 103 / 5
     * = 20.6, which rounds to 21 columns, and 10 rows.
     */
    private fun getPixelBitmap(bitmap: Bitmap): MutableList<MutableList<Boolean>> {
        val width = bitmap.width
        val height: Int = bitmap.height

        val scaledWidth: Int = (width / pixelDownscaleFactor).roundToInt()
        val scaledHeight: Int = (height / pixelDownscaleFactor).roundToInt()

        val pixelBitmap: MutableList<MutableList<Boolean>> = mutableListOf()

        for (w in 0 until scaledWidth) {
            pixelBitmap.add(MutableList(scaledHeight) { false })
        }

        for (w in 0 until width) {
            for (h in 0 until height) {
                val p: Int = bitmap.getPixel(w, h)
                if (Color.alpha(p) != 0) {
                    val posX = (w / pixelDownscaleFactor).toInt()
                    val posY = (h / pixelDownscaleFactor).toInt()
                    // Rounding down can leave pixels past the grid. Width 102 gives 20 columns, so
                    // pixels x = 100..101 map to column 20 and are skipped here.
                    if (posX < pixelBitmap.size) {
                        if (posY < pixelBitmap[posX].size) {
                            pixelBitmap[posX][posY] = true
                        }
                    }
                }
            }
        }

        return pixelBitmap
    }

    /**
     * Iterative flood fill over the four side neighbours, using the list as a stack (last in,
     * first out). Clearing each cell when it is queued stops any cell from being added twice. The
     * start cell is only added when a neighbour reaches back to it, so an isolated cell returns an
     * empty list.
     */
    private fun lookupForNeighbours(point: Point): ArrayList<Point> {
        val neighbours = arrayListOf<Point>()
        val queue = arrayListOf(point)

        do {
            val currentNode = queue.removeAt(queue.lastIndex)

            val nottwb = arrayOf(
                Point(currentNode.x - 1, currentNode.y),
                Point(currentNode.x + 1, currentNode.y),
                Point(currentNode.x, currentNode.y - 1),
                Point(currentNode.x, currentNode.y + 1)
            )

            for (nei in nottwb) {
                // Negative indexes must be rejected before the size check, because list indexing
                // would throw on them.
                if (nei.x < 0 || nei.y < 0) continue
                if (nei.x < scaledPixelBitmap.size && nei.y < scaledPixelBitmap[nei.x].size) {
                    if (scaledPixelBitmap[nei.x][nei.y]) {
                        queue.add(nei)
                        neighbours.add(nei)
                        scaledPixelBitmap[nei.x][nei.y] = false
                    }
                }
            }

        } while (queue.isNotEmpty())

        return neighbours
    }

    /**
     * Grid bounds are scaled back by 5. The width is right.x - left.x cells, so the last column's
     * block is not covered. Example: cells x 10..20 and y 4..8 give x=50, w=50, y=20, h=20. Since
     * h < w and w <= 70, y becomes 20 - 15 = 5 and h becomes 50, giving Rect(50, 5, 100, 55).
     */
    private fun getRect(points: Array<Point>): Rect {
        val left = findPoint(points, Extreme.leftMost)
        val right = findPoint(points, Extreme.rightMost)
        val top = findPoint(points, Extreme.topMost)
        val bottom = findPoint(points, Extreme.bottomMost)


        var w = (right.x - left.x) * pixelDownscaleFactor
        var h = (bottom.y - top.y) * pixelDownscaleFactor

        var x = left.x * pixelDownscaleFactor
        var y = top.y * pixelDownscaleFactor


        // small spots are squared up around their center
        if (w < h && h <= 70f) {
            x -= (h - w) / 2
            w = h
        }
        if (h < w && w <= 70f) {
            y -= (w - h) / 2
            h = w
        }


        return Rect(x.roundToInt(), y.roundToInt(), (x + w).roundToInt(), (y + h).roundToInt())
    }

    /**
     * Coordinates are truncated to Int, and extraRect wins over rect when set. The first spot
     * containing the point decides the result. An already solved spot still returns true but
     * leaves success_spot_id unchanged.
     */
    fun check(pos: PointF): Boolean {
        val x = pos.x.toInt()
        val y = pos.y.toInt()

        val point = Point(x, y)

        spotsCalculated.forEachIndexed { i, spot ->

            val rect = spot.extraRect ?: spot.rect

            if (rect.contains(point.x, point.y)) {
                if (!spot.solved) {
                    success_spot_id = i
                    spotsCalculated[success_spot_id].solved = true
                }
                return true
            }
        }


        return false
    }

    /**
     * Draws every rect in red and every extraRect in blue over a copy of bmpMain, both at alpha
     * 128 (127.5 rounds up). The result is saved as a quality-100 JPEG under the app's file path.
     * jpg_url changes to fileName only when the write succeeds, and the method returns quietly if
     * the file cannot be opened.
     */
    fun draw_debug(bmpMain: Bitmap, fileName: String = "debug_main_img.jpg") {

        val bm = Bitmap.createBitmap(bmpMain.width, bmpMain.height, bmpMain.config)
        val canvas = Canvas(bm)
        canvas.drawBitmap(bmpMain, Matrix(), null)

        val paint = Paint().also {
            it.style = Paint.Style.STROKE
            it.strokeWidth = 6f
            it.color = Color.parseColor("#A82727")
            it.alpha = 127.5.roundToInt()
        }

        val paintExtra = Paint().also {
            it.style = Paint.Style.STROKE
            it.strokeWidth = 8f
            it.color = Color.parseColor("#2A96E4")
            it.alpha = 127.5.roundToInt()
        }

        spotsCalculated.forEach { spot ->
            canvas.drawRect(spot.rect, paint)
            spot.extraRect?.let { extra ->
                canvas.drawRect(extra, paintExtra)
            }
        }


        // The drawn bitmap is copied as immutable and the drawing bitmap recycled before the file
        // is written.
        val bmMain = bm.copy(bm.config, false)
        bm.recycle()
        AppLog.log("end create main")

        val out = try {
            FileOutputStream(AppPrefsBase.getFilePath(AppContainer.prefs(), fileName))
        } catch (e: Exception) {
            return
        }

        try {
            out.use {
                bmMain.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
            }

            jpg_url = fileName
            bmMain.recycle()
        } catch (e: Exception) {
            // the debug image is optional; write failures are ignored
        }
    }

    /**
     * Clearing spotsCalculated also drops any spots added by parseSpots, so the next init rebuilds
     * them from the mask.
     */
    fun free() {
        isInited = false
        spotsCalculated.clear()
        scaledPixelBitmap.clear()
        success_spot_id = -1
    }

    /**
     * Returns the first unsolved spot in list order, or an empty Rect when there are no spots or
     * all are solved.
     */
    fun getHintRect(): Rect {
        val spot = spotsCalculated.firstOrNull { !it.solved }
        return spot?.rect ?: Rect()
    }

    fun getLastRect(): Rect {
        return spotsCalculated[success_spot_id].rect
    }

    /**
     * With no spots yet, builds them from the mask at png_url and sets isInited. With spots
     * already present, it only checks that the image at url loads. It returns false when a bitmap
     * cannot be loaded.
     */
    suspend fun init(): Boolean {
        if (isInited) return true
        if (spotsCalculated.size <= 0) {
            AppLog.log("init ${jpg_url}")

            val local = FilesProvider.files().loadBitmap(png_url, id)
            if (local == null) return false
            if (local.bitmap == null) return false


            scaledPixelBitmap = getPixelBitmap(local.bitmap)

            // The scan goes column by column and stops once 5 spots exist, so later groups are
            // never visited.
            for (x in scaledPixelBitmap.indices) {
                if (spotsCalculated.size >= 5) break
                for (y in scaledPixelBitmap[x].indices) {
                    if (spotsCalculated.size >= 5) break
                    if (scaledPixelBitmap[x][y]) {
                        val group = lookupForNeighbours(Point(x, y))
                        // Groups of 20 cells or fewer are dropped; their cells stay cleared, so
                        // they are not scanned again.
                        if (group.size > group_limit) {
                            val rect = getRect(group.toTypedArray())
                            spotsCalculated.add(BlockData(this, rect))
                        }
                    }
                }
            }

            local.bitmap.recycle()
            AppLog.log("spots.count = ${spotsCalculated.size}")
            isInited = true
            return true

        } else {
            // This path leaves isInited false, so every call reloads and recycles the image.
            val bmMain = FilesProvider.files().loadBitmap(url, id)
            if (bmMain == null) return false
            bmMain.bitmap.recycle()
            return true
        }
    }

    /**
     * Each string is "left,top,right,bottom" in integers, and the spots are appended to any
     * already present. A missing field or a non-number throws.
     */
    fun parseSpots(list: List<String>?) {
        if (list == null) return

        minDifferentWidth = 140
        minDifferentHeight = 140

        list.forEach { l ->
            val r = l.split(",").map { it.toInt() }

            spotsCalculated.add(
                BlockData(
                    this,
                    Rect(r[0], r[1], r[2], r[3])
                )
            )
        }

        AppLog.log("spots parse .count = ${spotsCalculated.size}")
    }

}
