package com.dranerix.model;

/**
 * The same reply shape as ApplicationModel, under the name its callers read it by.
 */
public class SearchFriendsModel extends ApplicationModel {
}
