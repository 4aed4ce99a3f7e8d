/*
 * Immutable record of one game: a name, an Int icon, and a url string.
 */
package com.valtevio.gamelist.model

data class Game(val name: String, val imgIcon: Int, val url: String)
