package com.dranerix.model;

/**
 * The same reply shape as StringModel, under the name its callers read it by.
 */
public class UplodImageSingle extends StringModel {
}
