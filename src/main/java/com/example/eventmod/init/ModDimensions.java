/*
 * Declares a class with no fields, methods or registrations.
 */
package com.example.eventmod.init;

public class ModDimensions {
}
