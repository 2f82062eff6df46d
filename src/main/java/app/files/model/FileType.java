/*
 * Maps a path's extension, without regard to case, to the type codes listed below.
 */
package app.files.model;

/**
 * File type code of a path, taken from its extension: 1 image, 2 video, 3 audio, 4 document,
 * 5 other, 6 apk, 7 pdf, 8 word, 9 excel, 10 zip, 11 anything else.
 */
public class FileType {

    public static int of(String path) {
        // The extension is what follows the last dot. With no dot, lastIndexOf gives -1 and the
        // whole path is used, so "README" gives 11, and so does "a.tar.gz" through "gz".
        // "PHOTO.JPG" lowercases to jpg and gives 1. A null path throws.
        switch (path.substring(path.lastIndexOf('.') + 1).toLowerCase()) {
            case "jpg": case "jpeg": case "png": case "bmp": case "gif":
                return 1;
            case "3gp": case "mp4": case "mkv": case "webm":
                return 2;
            case "mp3": case "aac": case "amr": case "m4a": case "ogg": case "wav": case "flac":
                return 3;
            case "html": case "txt": case "xml":
                return 4;
            case "vcf": case "js": case "css": case "dat": case "cache": case "nomedia": case "emptyshow":
                return 5;
            case "apk":
                return 6;
            case "pdf":
                return 7;
            case "doc": case "docx":
                return 8;
            case "xls": case "xlsx":
                return 9;
            case "zip":
                return 10;
            default:
                return 11;
        }
    }
}
