/*
 * Extracts plain text from documents, with one static method per format. .docx and .pptx are
 * opened as zip archives whose XML parts go through a pull parser that collects every text run.
 * .doc and .ppt go through Apache POI's HWPF and HSLF, and text files are read as UTF-8 lines.
 * Each method catches its own failures, so callers get whatever was gathered before an error
 * instead of an exception.
 */
package com.milelix.junbanshanghu.im.conversation.file;

import android.util.Xml;

import org.apache.poi.hslf.usermodel.HSLFShape;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextShape;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Plain text of office and text files, for reading a file aloud or translating it. Unreadable
 * files give an empty text (or list); .doc gives "解析文件出现问题".
 */
public class ReadFileContent {

    /**
     * The text runs (w:t) of word/document.xml, one a line.
     */
    public static String readDOCX(String path) {
        StringBuilder builder = new StringBuilder();
        // ZipFile throws IOException for a missing or non-zip file; the catch then returns the
        // empty builder.
        try (ZipFile zipFile = new ZipFile(new File(path))) {
            ZipEntry entry = zipFile.getEntry("word/document.xml");
            if (entry == null) {
                // A zip without word/document.xml gives empty text.
                return "";
            }
            // If parsing stops part way, the text read up to that point is still returned.
            readTextRuns(zipFile.getInputStream(entry), builder);
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static String reaDoc(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            // HWPFDocument reads the binary .doc format from its POIFS container; any other file
            // throws and gets the fixed message instead of text.
            HWPFDocument doc = new HWPFDocument(new POIFSFileSystem(in));
            return doc.getText().toString();
        } catch (Exception e) {
            return "解析文件出现问题";
        }
    }

    public static String ReadTxtFile(String filePath) {
        StringBuilder builder = new StringBuilder();
        File file = new File(filePath);
        // A directory gives empty text before any open; a missing file throws
        // FileNotFoundException, an IOException, and also gives empty text.
        if (file.isDirectory()) {
            return "";
        }
        // Bytes are decoded as UTF-8 whatever the file's actual encoding.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops \r\n or \n, and every line, the last included, gets one \n, so
                // "a\r\nb" becomes "a\nb\n".
                builder.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * The text of each text box of each slide, in order.
     */
    public static List<String> readPPT(String path) {
        List<String> texts = new ArrayList<>();
        // try-with-resources closes the slide show first, then the stream.
        try (FileInputStream in = new FileInputStream(path); HSLFSlideShow slideShow = new HSLFSlideShow(in)) {
            for (HSLFSlide slide : slideShow.getSlides()) {
                for (HSLFShape shape : slide.getShapes()) {
                    // Only top-level text shapes are read; pictures, lines and group shapes are
                    // skipped.
                    if (shape instanceof HSLFTextShape) {
                        String text = ((HSLFTextShape) shape).getText();
                        if (text != null && !text.isEmpty()) {
                            texts.add(text);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Catches everything, POI's runtime exceptions included; texts found before the
            // failure stay in the list.
            e.printStackTrace();
        }
        return texts;
    }

    /**
     * The text runs (a:t) of ppt/slides/slideN.xml, slides in number order, one run a line.
     */
    public static String readPPTX(String path) {
        StringBuilder builder = new StringBuilder();
        try (ZipFile zipFile = new ZipFile(new File(path))) {
            List<Integer> slideNumbers = new ArrayList<>();
            java.util.Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // Matches slide parts such as ppt/slides/slide3.xml; relationship parts end in
                // .rels and are left out.
                if (name.startsWith("ppt/slides/slide") && name.endsWith(".xml")) {
                    try {
                        // Takes the text between the prefix and ".xml", so
                        // "ppt/slides/slide12.xml" gives 12.
                        slideNumbers.add(Integer.parseInt(name.substring("ppt/slides/slide".length(), name.length() - 4)));
                    } catch (NumberFormatException e) {
                        // not a slide part
                    }
                }
            }
            // Sorting numbers rather than names keeps slide10 after slide2, where string order
            // would put it first.
            Collections.sort(slideNumbers);
            for (int number : slideNumbers) {
                ZipEntry entry = zipFile.getEntry("ppt/slides/slide" + number + ".xml");
                readTextRuns(zipFile.getInputStream(entry), builder);
            }
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Appends the text of every "t" element (w:t in Word, a:t in PowerPoint), one a line.
     */
    private static void readTextRuns(InputStream inputStream, StringBuilder builder) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "utf-8");
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // Xml.newPullParser is not namespace-aware by default, so names arrive as "w:t" or
            // "a:t"; stripPrefix leaves "t", and the match ignores case.
            if (eventType == XmlPullParser.START_TAG && "t".equalsIgnoreCase(stripPrefix(parser.getName()))) {
                // nextText consumes up to the matching end tag. Each run ends with \n, so a word
                // split over several runs spans several lines.
                builder.append(parser.nextText()).append("\n");
            }
            eventType = parser.next();
        }
        // Closes the entry stream here; the ZipFile itself is closed by the caller's try.
        inputStream.close();
    }

    private static String stripPrefix(String name) {
        // A name without a colon comes back unchanged, and "w:t" gives "t".
        int colon = name.indexOf(':');
        return colon >= 0 ? name.substring(colon + 1) : name;
    }
}
