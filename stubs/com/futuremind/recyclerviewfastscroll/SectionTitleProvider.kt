/*
 * Stand-in for the fast-scroll library's SectionTitleProvider (com.futuremind.recyclerviewfastscroll),
 * which no registry here serves: an adapter that names the section of a position.
 */
package com.futuremind.recyclerviewfastscroll

/** Implemented by a RecyclerView adapter whose [FastScroller] bubble shows section titles. */
interface SectionTitleProvider {
    fun getSectionTitle(position: Int): String
}
