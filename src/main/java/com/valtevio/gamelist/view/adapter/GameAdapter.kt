/*
 * Binds each Game to a row inflated from item_game. For each bound row, convert writes the name
 * into tv_game_name and the drawable resource id imgIcon into iv_game_icon.
 */
package com.valtevio.gamelist.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtevio.gamelist.R
import com.valtevio.gamelist.model.Game

/**
 * One row per game: its icon and its name.
 */
class GameAdapter(data: List<Game>) : BaseQuickAdapter<Game, BaseViewHolder>(R.layout.item_game, data) {

    override fun convert(helper: BaseViewHolder, item: Game) {
        helper.setText(R.id.tv_game_name, item.name)
        helper.setImageResource(R.id.iv_game_icon, item.imgIcon)
    }
}
