package com.dranerix.model;

/**
 * The same reply shape as UploadImages, under the name its callers read it by.
 */
public class NetTagsModel extends UploadImages {
}
