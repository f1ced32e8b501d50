/*
 * The three colour channels used to tint paddles and squares.
 */
package pl.braronex.game.entity;

public enum ColorChannel {
    R,
    G,
    B
}
