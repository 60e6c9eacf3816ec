/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.fendario.game.puzzle.picture1;

public class Placeholder {
}
