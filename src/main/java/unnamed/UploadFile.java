package unnamed;

/** A file to send in a multipart upload. */
public final class UploadFile {
	public String fileName;
	public byte[] data;
	/** The form field's name. */
	public String name;
	public String contentType;

	public UploadFile(String fileName, byte[] data, String name, String contentType) {
		this.fileName = fileName;
		this.data = data;
		this.name = name;
		this.contentType = contentType;
	}
}
