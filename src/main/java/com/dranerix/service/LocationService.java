package com.dranerix.service;

/**
 * Location service holder. HomeFragment only declares a field of this type; nothing creates or
 * calls it.
 */
public class LocationService {
}
