package com.melvotor.s5differences

import android.graphics.PointF

/** A found difference for the star row: the star's slot and the tap point on the screen. */
data class DataPre(val index: Int, val position: PointF)
