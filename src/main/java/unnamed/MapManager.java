package unnamed;

/**
 * The map's viewport: the offset of the world's sprites, and the view that the table centres.
 */
public class MapManager {
	private static MapManager instance;
	public int offsetX;
	public int offsetY;
	public int viewX;
	public int viewY;
	public int targetX;
	public int targetY;

	public static MapManager getInstance() {
		if (instance == null) {
			instance = new MapManager();
		}
		return instance;
	}

	public void relayout(Object map) {
		// A relayout jumps straight to the target instead of easing toward it.
		recenter();
	}

	/** Moves the view half way to its target. */
	public void refresh() {
		// Integer halving: from 0 toward 9, the view goes 4, 6, 7, 8 and stays at 8 because 1 / 2
		// is 0. Only recenter lands exactly.
		viewX += (targetX - viewX) / 2;
		viewY += (targetY - viewY) / 2;
	}

	public void recenter() {
		viewX = targetX;
		viewY = targetY;
	}
}
