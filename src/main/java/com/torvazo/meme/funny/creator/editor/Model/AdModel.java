/*
 * Empty model type with no fields and no behavior.
 */
package com.torvazo.meme.funny.creator.editor.Model;

public class AdModel {
}
