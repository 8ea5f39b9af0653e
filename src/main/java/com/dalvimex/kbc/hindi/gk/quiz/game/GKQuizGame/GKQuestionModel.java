package com.dalvimex.kbc.hindi.gk.quiz.game.GKQuizGame;

/**
 * One row of the question table: the question, its four options and the answer letter (A to D).
 */
public class GKQuestionModel {

	public int GKQuesid;
	/**
	 * Question and options are shown trimmed, so spaces around stored text never show.
	 */
	public String GKQuesname, GKOpt1, GKOpt2, GKOpt3, GKOpt4, GKAns;

}
