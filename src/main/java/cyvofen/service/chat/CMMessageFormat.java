/*
 * Lists the message formats, each with an int code from 1 to 9 and a name string. findByValue maps
 * a code back to its constant, so 7 gives SPX.
 */
package cyvofen.service.chat;

/**
 * 消息的格式
 * 
 */
public enum CMMessageFormat {
	TEXT(1,"TEXT"),
	HTML(2,"HTML"),
	JSON(3,"JSON"),
	JPG(4,"JPG"),
	PNG(5,"PNG"),
	GIF(6,"GIF"),
	SPX(7,"SPX"),
	MP3(8,"MP3"),
	MP4(9,"MP4");
	private int value;
	private String name;
	private CMMessageFormat(int value, String name) {
		this.value = value;
		this.name = name;
	}
	/**
	 * 查找格式
	 * @return
	 */
	public static CMMessageFormat findByValue(int value){
		CMMessageFormat cmMessageFormat = null;
        // The switch maps fixed literal codes and does not read each constant's value field.
        switch (value) {
		case 1:
			cmMessageFormat =  TEXT;
			break;
		case 2:
			cmMessageFormat =  HTML;
			break;
		case 3:
			cmMessageFormat =  JSON;
			break;
		case 4:
			cmMessageFormat =  JPG;
			break;
		case 5:
			cmMessageFormat =  PNG;
			break;
		case 6:
			cmMessageFormat =  GIF;
			break;
		case 7:
			cmMessageFormat =  SPX;
			break;
		case 8:
			cmMessageFormat =  MP3;
			break;
		case 9:
			cmMessageFormat =  MP4;
			break;
		// Any code outside 1..9, such as 0 or a negative number, returns null, so the result needs
		// a null check before use.
		default:
			cmMessageFormat =  null;
			break;
		}
        return cmMessageFormat;
	}
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
