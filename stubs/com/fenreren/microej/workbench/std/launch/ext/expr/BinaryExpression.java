// Stand-in for the SDK workbench's launch-configuration API: two conditions joined by an operator, kept as its
// code.
package com.fenreren.microej.workbench.std.launch.ext.expr;

public class BinaryExpression implements Expression {

	private final int operator;
	private final Expression left;
	private final Expression right;

	public BinaryExpression(int operator, Expression left, Expression right) {
		this.operator = operator;
		this.left = left;
		this.right = right;
	}

	@Override
	public String toString() {
		return "(" + this.left + " [operator " + this.operator + "] " + this.right + ")";
	}
}
