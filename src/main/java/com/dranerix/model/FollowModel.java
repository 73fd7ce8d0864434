package com.dranerix.model;

/**
 * The same reply shape as CommonModel, under the name its callers read it by.
 */
public class FollowModel extends CommonModel {
}
