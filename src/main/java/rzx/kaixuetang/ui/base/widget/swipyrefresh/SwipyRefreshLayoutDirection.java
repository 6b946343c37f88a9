package rzx.kaixuetang.ui.base.widget.swipyrefresh;

/**
 * This enum represents the different directions in which swiping is supported
 * 
 */
public enum SwipyRefreshLayoutDirection {
	/**
	 * getFromInt matches these numbers, so keep them stable when adding or reordering constants.
	 */
	TOP(0), BOTTOM(1), BOTH(2);

	private int mValue;

	SwipyRefreshLayoutDirection(int value) {
		mValue = value;
	}

	/**
	 * Unknown values fall back to BOTH; for example, getFromInt(5) returns BOTH.
	 */
	public static SwipyRefreshLayoutDirection getFromInt(int value) {
		for (SwipyRefreshLayoutDirection direction : SwipyRefreshLayoutDirection.values())
			if (direction.mValue == value)
				return direction;
		return BOTH;
	}
}
