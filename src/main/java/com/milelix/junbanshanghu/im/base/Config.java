/*
 * Supplies fixed limits and storage paths; as interface fields they are implicitly public static
 * final and are computed once, when Config is first used, from the external storage path at that
 * moment.
 */
package com.milelix.junbanshanghu.im.base;

import android.os.Environment;

/**
 * IM settings: limits and the folders downloads and saved pictures go to. Every *_DIR value ends
 * with "/" so a file name can be appended; FILE_SAVE_DIR_DIR is the same folder as FILE_SAVE_DIR
 * without the trailing "/".
 */
public interface Config {

    /** Longest voice message, in seconds. */
    int DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND = 60;
    /** How long after sending a message may be recalled, in seconds. */
    int RECALL_TIME_LIMIT = 60;

    String ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/junban/";
    String VIDEO_SAVE_DIR = ROOT_DIR + "video/";
    String PHOTO_SAVE_DIR = ROOT_DIR + "photo/";
    /**
     * For example, with external storage at /storage/emulated/0 this is
     * "/storage/emulated/0/junban/file", and FILE_SAVE_DIR is built from it by adding the slash,
     * so the two cannot drift apart.
     */
    String FILE_SAVE_DIR_DIR = ROOT_DIR + "file";
    String FILE_SAVE_DIR = FILE_SAVE_DIR_DIR + "/";
    /** Pictures taken for translation. */
    String TRA_SAVE_DIR = ROOT_DIR + "translate/";
    /** The public Pictures folder, so saved images show up in the gallery. */
    String PHOTO_SAVE_VISIABLEDIC = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/";
}
