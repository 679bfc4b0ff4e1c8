package unnamed;

public class StoreUtils {
	public static void save(String store, String text) {
		Utils.saveString(store, text);
	}
}
