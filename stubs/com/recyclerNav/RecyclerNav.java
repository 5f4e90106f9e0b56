package com.recyclerNav;

/**
 * Plain stand-in for the nav recycler of the outside nav-bar library that recycler.holder's view
 * holders are bound to; the holders only take it as an argument and call none of its members.
 */
public class RecyclerNav {
}
