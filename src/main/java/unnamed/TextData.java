package unnamed;

public class TextData {
	public static String[][] texts = {};
}
