package com.dalvimex.kbc.hindi.gk.quiz.game.GKQuizGame.charts;

/**
 * One bar of a GKBarGraph: its legend, its value and its colour.
 */
public class GKGraphModel {

	final String legend;
	final int value;
	final int color;

	public GKGraphModel(String legend, int value, int color) {
		this.legend = legend;
		this.value = value;
		this.color = color;
	}

}
