package com.mivorio.dev461232.app455419;

/**
 * The two ways a pager scroll can go: to the previous page or the next.
 */
public enum ScrollDirection
{
	TO_PREVIOUS, TO_NEXT
}
