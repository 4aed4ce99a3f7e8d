/*
 * Persists one integer counter in a private preferences file; callers read it, increment it and
 * write it back.
 */
package com.valtevio.gamelist.util

import android.annotation.SuppressLint
import android.content.Context

object SharedP {
    @SuppressLint("CommitPrefEdits")
    fun setOPenTimes(context: Context, times: Int) {
        val sp = context.getSharedPreferences("openTimes", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putInt("times", times)
        editor.apply()
    }

    fun getOPenTimes(context: Context): Int {
        val sp = context.getSharedPreferences("openTimes", Context.MODE_PRIVATE)
        // Gives 0 before the first write.
        return sp.getInt("times", 0)
    }
}
