/*
 * Turns a character stream into tokens for a small expression language: operators such as ||, &&,
 * == and ++, the words null and defined, identifiers, quoted and other literals, and directive
 * lines that carry a line number and file name. getNextToken drives each match: it skips leading
 * whitespace, tries the literal matchers jjMoveStringLiteralDfa0_0 to jjMoveStringLiteralDfa11_0,
 * falls back to the state machine jjMoveNfa_0 when no literal can continue, then backs the stream
 * up to the longest match. The jjtoToken and jjtoSpecial bit sets sort each kind: special tokens
 * are chained onto the next real token, and CommonTokenAction replays that chain into the
 * LexicalInfoSingleton before stamping the token's line. All matcher progress lives in instance
 * fields such as curChar, jjmatchedKind, jjmatchedPos, jjstateSet and jjrounds, so one instance
 * serves one stream at a time and ReInit resets it for reuse.
 */
package com.zensatec.compiler.cpp.ifdef;

import com.zensatec.compiler.lang.Token;
import com.zensatec.compiler.lexinfo.LexicalInfoSingleton;
import com.zensatec.runtime.util.asserts.Assert;

import java.io.IOException;
import java.io.PrintStream;
import java.util.EmptyStackException;
import java.util.Stack;
import java.util.StringTokenizer;

public class IfDefParserTokenManager implements IfDefParserConstants {

	// Singleton Instance.
	private LexicalInfoSingleton lexicalInfoSingleton = LexicalInfoSingleton.getInstance();

	// Pull line numbers and source file names from non-image tokens located in
	// the
	// special Token chain. Assign accumulated values to this common token.
	void CommonTokenAction(Token t) {

		// A literal <eof> marker is turned into the end-of-file token.
		if (t.kind == 12) {
			t.kind = 0;
			t.image = "<EOF>";
		}

		// A token with no special tokens before it leaves the shared record alone and only
		// receives its current line number at the end of this method.
		if (t.specialToken != null) {
			try {
				// Obtain a stack containing all the special tokens preceding
				// this token, so that they are popped in source order.
				Stack tokenStack = new Stack();
				Token tok = t;
				// The chain runs backward, from the latest special token to the earliest. With
				// specials A then B before t, t.specialToken is B and B.specialToken is A, so B is
				// pushed first, A lands on top, and A is popped first.
				while (tok.specialToken != null) {
					tokenStack.push(tok = tok.specialToken);
				}

				// Finally, look for line number and file name tokens in the
				// stack
				//
				while (tokenStack.empty() == false) {

					// The raw Stack returns Object, hence the cast; every element is a Token taken
					// from the chain above.
					tok = (Token) tokenStack.pop();

					// There is no default branch, so any kind other than 5, 6, 7 or 8 is popped
					// and ignored.
					switch (tok.kind) {
					// Kind 5 comes only from the single newline character (code 10) in
					// jjMoveStringLiteralDfa0_0, so each one counts exactly one line.
					case 5:
						// Just increment line number
						lexicalInfoSingleton.incrementLineNumber();

						break;

					case 6:
						// Kind 6 is the 12-character '#' literal that ends in
						// jjMoveStringLiteralDfa11_0. Whatever special token follows it in source
						// order is popped without being applied, so if that is a kind 5 newline it
						// does not advance the line count.
						lexicalInfoSingleton.beginImport();

						// Skip the token that follows
						tokenStack.pop();

						break;

					case 7:
						// Kind 7 is the 10-character '#' literal that ends in
						// jjMoveStringLiteralDfa9_0. As with kind 6, the next special token is
						// consumed unapplied.
						lexicalInfoSingleton.endImport();

						// Skip the token that follows
						tokenStack.pop();

						break;

					case 8:

						// The tokenizer uses its default whitespace delimiters. For example, an
						// image of the form "K 42 foo.c" splits into the keyword K, then "42",
						// then "foo.c".
						StringTokenizer tokenizer = new StringTokenizer(tok.image);
						tokenizer.nextToken();// directive keyword

						// Obtain source file and line number
						String linenumber = tokenizer.nextToken();
						// An image with fewer than three fields makes nextToken throw
						// NoSuchElementException. The EmptyStackException handler below does not
						// catch this, so it propagates out of getNextToken.
						String filename = tokenizer.nextToken();

						// Extra fields are joined back onto the name with single spaces. "K 42 my
						// file.c" gives the file name "my file.c", because runs of whitespace
						// inside the name collapse to one space.
						if (tokenizer.hasMoreTokens()) {
							StringBuilder msHeader = new StringBuilder(filename);
							while (tokenizer.hasMoreTokens()) {
								msHeader.append(' ').append(tokenizer.nextToken());
							}

							// Accumulate merged line...
							filename = msHeader.toString();
						}
						lexicalInfoSingleton.setLexicalInfo(filename, Integer.parseInt(linenumber));

						// Skip the token that follows
						tokenStack.pop();

						break;
					}
				}
			} catch (EmptyStackException ese) {
				// Reached when a kind 6, 7 or 8 token is the last one in the chain, so there is no
				// following token to pop. Changes already applied to the record for earlier tokens
				// in the chain stay in place.
				Assert.fail("Internal EmptyStackException: Error parsing File/Jar Url.");
			}
		}
		// Both the begin and end line are overwritten with the shared record's line, replacing the
		// stream positions set in jjFillToken. A token therefore always reports one line, while
		// its columns still come from the stream.
		t.beginLine = lexicalInfoSingleton.lineNumber;
		t.endLine = lexicalInfoSingleton.lineNumber;
	}

	/**
	 * Defaults to standard output and can be replaced through setDebugStream.
	 */
	public PrintStream debugStream = System.out;

	public void setDebugStream(java.io.PrintStream ds) {
		debugStream = ds;
	}

	/**
	 * Called when literal matching stops at position pos. In active0, bit n is set while literal
	 * kind n is still a candidate. The method may record a fallback match and returns the
	 * state-machine state to resume from, or -1 for none. For example, "nul" followed by a
	 * non-matching character reaches case 2 with bit 20 set. That records kind 24 at position 2
	 * and resumes in state 157, so the text becomes an identifier unless state 157 extends it.
	 */
	private final int jjStopStringLiteralDfa_0(int pos, long active0) {
		switch (pos) {
		case 0:
			// Bits 40 and 47 are the "-" and "--" candidates. The '-' is handed to state 178,
			// which can carry it on into a kind 13 or kind 17 literal.
			if ((active0 & 0x810000000000L) != 0L) {
				return 178;
			}
			// Bits 6 and 7 are the two '#' literals. Resuming in state 122, the same state that
			// start state 123 enters on '#', lets other '#' lines be matched by the state machine.
			if ((active0 & 0xc0L) != 0L)
				return 122;
			// Bits 20 and 23 are null and defined. A prefix of either that stops early is recorded
			// as identifier kind 24, which state 157 can keep extending.
			if ((active0 & 0x900000L) != 0L) {
				jjmatchedKind = 24;
				return 157;
			}
			// Bits 35 and 37 are "<" and "<=". State 128 continues toward the kind 12 marker
			// through states 127, 125 and 126.
			if ((active0 & 0x2800000000L) != 0L) {
				return 128;
			}
			return -1;
		case 1:
			if ((active0 & 0x900000L) != 0L) {
				jjmatchedKind = 24;
				jjmatchedPos = 1;
				return 157;
			}
			return -1;
		case 2:
			if ((active0 & 0x900000L) != 0L) {
				jjmatchedKind = 24;
				jjmatchedPos = 2;
				return 157;
			}
			return -1;
		case 3:
			if ((active0 & 0x800000L) != 0L) {
				jjmatchedKind = 24;
				jjmatchedPos = 3;
				return 157;
			}
			if ((active0 & 0x100000L) != 0L) {
				return 157;
			}
			return -1;
		case 4:
			if ((active0 & 0x800000L) != 0L) {
				jjmatchedKind = 24;
				jjmatchedPos = 4;
				return 157;
			}
			return -1;
		case 5:
			if ((active0 & 0x800000L) != 0L) {
				jjmatchedKind = 24;
				jjmatchedPos = 5;
				return 157;
			}
			return -1;
		case 6:
			if ((active0 & 0x800000L) != 0L) {
				return 157;
			}
			return -1;
		default:
			return -1;
		}
	}

	/**
	 * pos + 1 is the number of characters already consumed, and curChar already holds the next
	 * one. If no resume state exists (-1), jjMoveNfa_0 finds no case for it and returns pos + 2
	 * without a new match. For "&x" this gives kind 33 at position 0 and a return of 2, and
	 * getNextToken then backs up one character.
	 */
	private final int jjStartNfa_0(int pos, long active0) {
		return jjMoveNfa_0(jjStopStringLiteralDfa_0(pos, active0), pos + 1);
	}

	/**
	 * Used when a literal is complete and nothing longer can follow it. The returned count equals
	 * jjmatchedPos + 1, so getNextToken needs no backup.
	 */
	private final int jjStopAtPos(int pos, int kind) {
		jjmatchedKind = kind;
		jjmatchedPos = pos;
		return pos + 1;
	}

	/**
	 * Records the finished literal kind, then lets the state machine keep reading from state so
	 * that a longer match can replace it. For example, "null" gives kind 20, but "nullx" continues
	 * in state 157 and the later kind 24 match at position 4 overwrites it. At end of input the
	 * recorded literal stands.
	 */
	private final int jjStartNfaWithStates_0(int pos, int kind, int state) {
		jjmatchedKind = kind;
		jjmatchedPos = pos;
		try {
			curChar = input_stream.readChar();
		} catch (java.io.IOException e) {
			return pos + 1;
		}
		return jjMoveNfa_0(state, pos + 1);
	}

	/**
	 * Dispatches on the first character. Cases that set jjmatchedKind before reading further
	 * record the one-character operator, so it stands if the second character does not extend it:
	 * '>' records 36, and only a following '=' turns it into 38. Characters with no case start the
	 * state machine at state 123.
	 */
	private final int jjMoveStringLiteralDfa0_0() {
		switch (curChar) {
		case 10:
			return jjStopAtPos(0, 5);
		case 33:
			return jjStopAtPos(0, 49);
		case 35:
			return jjMoveStringLiteralDfa1_0(0xc0L);
		case 37:
			return jjStopAtPos(0, 43);
		case 38:
			jjmatchedKind = 33;
			return jjMoveStringLiteralDfa1_0(0x40000000L);
		case 40:
			return jjStopAtPos(0, 44);
		case 41:
			return jjStopAtPos(0, 45);
		case 42:
			return jjStopAtPos(0, 41);
		case 43:
			jjmatchedKind = 39;
			return jjMoveStringLiteralDfa1_0(0x400000000000L);
		case 45:
			jjmatchedKind = 40;
			return jjMoveStringLiteralDfa1_0(0x800000000000L);
		case 47:
			return jjStopAtPos(0, 42);
		case 58:
			return jjStopAtPos(0, 28);
		case 60:
			jjmatchedKind = 35;
			return jjMoveStringLiteralDfa1_0(0x2000000000L);
		case 61:
			// A lone '=' records no kind, so unless '=' follows, no match is found and
			// getNextToken throws TokenMgrError.
			return jjMoveStringLiteralDfa1_0(0x400000000L);
		case 62:
			jjmatchedKind = 36;
			return jjMoveStringLiteralDfa1_0(0x4000000000L);
		case 63:
			return jjStopAtPos(0, 27);
		case 94:
			return jjStopAtPos(0, 32);
		case 100:
			// 'd' and 'n' record nothing here. If defined or null does not follow,
			// jjStopStringLiteralDfa_0 supplies identifier kind 24 instead.
			return jjMoveStringLiteralDfa1_0(0x800000L);
		case 110:
			return jjMoveStringLiteralDfa1_0(0x100000L);
		case 124:
			jjmatchedKind = 31;
			return jjMoveStringLiteralDfa1_0(0x20000000L);
		case 126:
			return jjStopAtPos(0, 48);
		default:
			return jjMoveNfa_0(123, 0);
		}
	}

	/**
	 * Reads the second character. At end of input, jjStopStringLiteralDfa_0 is called only for its
	 * side effect of recording a fallback kind, and 1 is returned because one character was
	 * consumed. Input ending in a lone "d" therefore yields identifier kind 24.
	 */
	private final int jjMoveStringLiteralDfa1_0(long active0) {
		try {
			curChar = input_stream.readChar();
		} catch (java.io.IOException e) {
			jjStopStringLiteralDfa_0(0, active0);
			return 1;
		}
		switch (curChar) {
		case 38:
			if ((active0 & 0x40000000L) != 0L)
				return jjStopAtPos(1, 30);
			break;
		case 43:
			if ((active0 & 0x400000000000L) != 0L)
				return jjStopAtPos(1, 46);
			break;
		case 45:
			if ((active0 & 0x800000000000L) != 0L)
				return jjStopAtPos(1, 47);
			break;
		// At most one of these three bits can be set, since active0 came from a single first
		// character ('=', '<' or '>'), so the order of the tests does not change the result.
		case 61:
			if ((active0 & 0x400000000L) != 0L)
				return jjStopAtPos(1, 34);
			else if ((active0 & 0x2000000000L) != 0L)
				return jjStopAtPos(1, 37);
			else if ((active0 & 0x4000000000L) != 0L)
				return jjStopAtPos(1, 38);
			break;
		case 66:
			// The second character decides which of the two '#' literals (kinds 6 and 7) remains a
			// candidate.
			return jjMoveStringLiteralDfa2_0(active0, 0x40L);
		case 69:
			return jjMoveStringLiteralDfa2_0(active0, 0x80L);
		case 101:
			return jjMoveStringLiteralDfa2_0(active0, 0x800000L);
		case 117:
			return jjMoveStringLiteralDfa2_0(active0, 0x100000L);
		case 124:
			if ((active0 & 0x20000000L) != 0L)
				return jjStopAtPos(1, 29);
			break;
		default:
			break;
		}
		// Any second character that extends no literal hands over to the state machine, with
		// jjStopStringLiteralDfa_0 choosing the state for position 0.
		return jjStartNfa_0(0, active0);
	}

	/**
	 * old0 holds the candidates before this step and active0 the candidates the previous character
	 * allows. If their intersection is empty, matching falls back to the state machine at the
	 * previous position using old0. jjMoveStringLiteralDfa3_0 to jjMoveStringLiteralDfa11_0 repeat
	 * this pattern, one character further each.
	 */
	private final int jjMoveStringLiteralDfa2_0(long old0, long active0) {
		if (((active0 &= old0)) == 0L)
			return jjStartNfa_0(0, old0);
		try {
			curChar = input_stream.readChar();
		} catch (java.io.IOException e) {
			// End of input after two characters: any fallback kind is recorded, and 2 characters
			// count as consumed.
			jjStopStringLiteralDfa_0(1, active0);
			return 2;
		}
		switch (curChar) {
		case 101:
			return jjMoveStringLiteralDfa3_0(active0, 0x40L);
		case 102:
			return jjMoveStringLiteralDfa3_0(active0, 0x800000L);
		case 108:
			return jjMoveStringLiteralDfa3_0(active0, 0x100000L);
		case 110:
			return jjMoveStringLiteralDfa3_0(active0, 0x80L);
		default:
			break;
		}
		return jjStartNfa_0(1, active0);
	}

	private final int jjMoveStringLiteralDfa3_0(long old0, long active0) {
		if (((active0 &= old0)) == 0L)
			return jjStartNfa_0(1, old0);
		try {
			curChar = input_stream.readChar();
		} catch (java.io.IOException e) {
			jjStopStringLiteralDfa_0(2, active0);
			return 3;
		}
		switch (curChar) {
		case 100:
			return jjMoveStringLiteralDfa4_0(active0, 0x80L);
		case 103:
			return jjMoveStringLiteralDfa4_0(active0, 0x40L);
		case 105:
			return jjMoveStringLiteralDfa4_0(active0, 0x800000L);
		case 108:
			// The fourth character completes null (kind 20, position 3). The state machine then
			// tries to extend it as an identifier from state 157.
			if ((active0 & 0x100000L) != 0L)
				return jjStartNfaWithStates_0(3, 20, 157);
			break;
		default:
			break;
		}
		return jjStartNfa_0(2, active0);
	}

	private final int jjMoveStringLiteralDfa4_0(long old0, long active0) {
		if (((active0 &= old0)) == 0L)
			return jjStartNfa_0(2, old0);
		try {
			curChar = input_stream.readChar();
		} catch (java.io.IOException e) {
			jjStopStringLiteralDfa_0(3, active0);
			return 4;
		}
		switch (curChar) {
		case 73:
			return jjMoveStringLiteralDfa5_0(active0, 0x80L);
		case 105:
			return jjMoveStringLiteralDfa5_0(active0, 0x40L);
		case 110:
			return jjMoveStringLiteralDfa5_0(active0, 0x800000L);
		default:
			break;
		}
		return jjStartNfa_0(3, active0);
	}

	private final int jjMoveStringLiteralDfa5_0(long old0, long active0) {
		if (((active0 &= old0)) == 0L)
			return jjStartNfa_0(3, old0);
		try {
			curChar = input_stream.readChar();
		} catch (java.io.IOException e) {
			jjStopStringLiteralDfa_0(4, active0);
			return 5;
		}
		switch (curChar) {
		case 101:
			return jjMoveStringLiteralDfa6_0(active0, 0x800000L);
		case 109:
			return jjMoveStringLiteralDfa6_0(active0, 0x80L);
		case 110:
			return jjMoveStringLiteralDfa6_0(active0, 0x40L);
		default:
			break;
		}
		return jjStartNfa_0(4, active0);
	}

	private final int jjMoveStringLiteralDfa6_0(long old0, long active0) {
		if (((active0 &= old0)) == 0L)
			return jjStartNfa_0(4, old0);
		try {
			curChar = input_stream.readChar();
		} catch (java.io.IOException e) {
			jjStopStringLiteralDfa_0(5, active0);
			return 6;
		}
		switch (curChar) {
		case 73:
			return jjMoveStringLiteralDfa7_0(active0, 0x40L);
		case 100:
			// The seventh character completes defined (kind 23, position 6). As with null, state
			// 157 may turn a longer run into identifier kind 24.
			if ((active0 & 0x800000L) != 0L)
				return jjStartNfaWithStates_0(6, 23, 157);
			break;
		case 112:
			return jjMoveStringLiteralDfa7_0(active0, 0x80L);
		default:
			break;
		}
		return jjStartNfa_0(5, active0);
	}

	private final int jjMoveStringLiteralDfa7_0(long old0, long active0) {
		if (((active0 &= old0)) == 0L)
			return jjStartNfa_0(5, old0);
		try {
			curChar = input_stream.readChar();
		} catch (java.io.IOException e) {
			jjStopStringLiteralDfa_0(6, active0);
			return 7;
		}
		switch (curChar) {
		case 109:
			return jjMoveStringLiteralDfa8_0(active0, 0x40L);
		case 111:
			return jjMoveStringLiteralDfa8_0(active0, 0x80L);
		default:
			break;
		}
		return jjStartNfa_0(6, active0);
	}

	private final int jjMoveStringLiteralDfa8_0(long old0, long active0) {
		if (((active0 &= old0)) == 0L)
			return jjStartNfa_0(6, old0);
		try {
			curChar = input_stream.readChar();
		} catch (java.io.IOException e) {
			jjStopStringLiteralDfa_0(7, active0);
			return 8;
		}
		switch (curChar) {
		case 112:
			return jjMoveStringLiteralDfa9_0(active0, 0x40L);
		case 114:
			return jjMoveStringLiteralDfa9_0(active0, 0x80L);
		default:
			break;
		}
		return jjStartNfa_0(7, active0);
	}

	private final int jjMoveStringLiteralDfa9_0(long old0, long active0) {
		if (((active0 &= old0)) == 0L)
			return jjStartNfa_0(7, old0);
		try {
			curChar = input_stream.readChar();
		} catch (java.io.IOException e) {
			jjStopStringLiteralDfa_0(8, active0);
			return 9;
		}
		switch (curChar) {
		case 111:
			return jjMoveStringLiteralDfa10_0(active0, 0x40L);
		case 116:
			// Completes the 10-character '#' literal, kind 7. Nothing is read beyond it.
			if ((active0 & 0x80L) != 0L)
				return jjStopAtPos(9, 7);
			break;
		default:
			break;
		}
		return jjStartNfa_0(8, active0);
	}

	private final int jjMoveStringLiteralDfa10_0(long old0, long active0) {
		if (((active0 &= old0)) == 0L)
			return jjStartNfa_0(8, old0);
		try {
			curChar = input_stream.readChar();
		} catch (java.io.IOException e) {
			jjStopStringLiteralDfa_0(9, active0);
			return 10;
		}
		switch (curChar) {
		case 114:
			return jjMoveStringLiteralDfa11_0(active0, 0x40L);
		default:
			break;
		}
		return jjStartNfa_0(9, active0);
	}

	private final int jjMoveStringLiteralDfa11_0(long old0, long active0) {
		if (((active0 &= old0)) == 0L)
			return jjStartNfa_0(9, old0);
		try {
			curChar = input_stream.readChar();
		} catch (java.io.IOException e) {
			jjStopStringLiteralDfa_0(10, active0);
			return 11;
		}
		switch (curChar) {
		case 116:
			// Completes the 12-character '#' literal, kind 6, which ends the longest literal chain
			// in this matcher.
			if ((active0 & 0x40L) != 0L)
				return jjStopAtPos(11, 6);
			break;
		default:
			break;
		}
		return jjStartNfa_0(10, active0);
	}

	/**
	 * Adds a state at most once per round. jjrounds[state] is stamped with the current jjround,
	 * and a repeat within the same character step is skipped.
	 */
	private final void jjCheckNAdd(int state) {
		if (jjrounds[state] != jjround) {
			jjstateSet[jjnewStateCnt++] = state;
			jjrounds[state] = jjround;
		}
	}

	/**
	 * Copies jjnextStates[start] to jjnextStates[end] inclusive, with no duplicate check. For
	 * example, (25, 27) pushes entries 25, 26 and 27, which are states 1, 2 and 119.
	 */
	private final void jjAddStates(int start, int end) {
		do {
			jjstateSet[jjnewStateCnt++] = jjnextStates[start];
		} while (start++ != end);
	}

	private final void jjCheckNAddTwoStates(int state1, int state2) {
		jjCheckNAdd(state1);
		jjCheckNAdd(state2);
	}

	/**
	 * Same inclusive range as jjAddStates, but each state goes through the duplicate check in
	 * jjCheckNAdd.
	 */
	private final void jjCheckNAddStates(int start, int end) {
		do {
			jjCheckNAdd(jjnextStates[start]);
		} while (start++ != end);
	}

	/**
	 * The single-argument form adds exactly the two consecutive entries at start and start + 1.
	 */
	private final void jjCheckNAddStates(int start) {
		jjCheckNAdd(jjnextStates[start]);
		jjCheckNAdd(jjnextStates[start + 1]);
	}

	/**
	 * Used for characters at or above 128. The word index is (curChar & 0xff) >> 6, so only the
	 * low byte counts: words 2 and 3 are all ones, which accepts low bytes 128 to 255 and rejects
	 * 0 to 127.
	 */
	static final long[] jjbitVec0 = { 0x0L, 0x0L, 0xffffffffffffffffL, 0xffffffffffffffffL };

	/**
	 * Runs the state machine from startState with curPos characters already consumed, and returns
	 * the number consumed when it stops. jjstateSet is split into two halves of 179 entries. The
	 * current states are read from one half while the next states are written to the other, and
	 * the halves swap after each character. kind collects the best match at the current character,
	 * and jjmatchedKind and jjmatchedPos keep the best one so far.
	 */
	private final int jjMoveNfa_0(int startState, int curPos) {
		int startsAt = 0;
		// The first round reads index 0 and writes next states from index 179 upward.
		jjnewStateCnt = 179;
		int i = 1;
		jjstateSet[0] = startState;
		// 0x7fffffff means no match yet at this character. Each accepting state lowers kind only
		// if its own kind is smaller, so at one position the lowest kind number wins.
		int kind = 0x7fffffff;
		for (;;) {
			// One round per character. Before the counter reaches 0x7fffffff, every stamp is reset
			// so old stamps cannot equal a new round number.
			if (++jjround == 0x7fffffff)
				ReInitRounds();
			// For codes below 64, l holds the character's bit, and each state tests it against its
			// own 64-bit class mask.
			if (curChar < 64) {
				long l = 1L << curChar;
				do {
					switch (jjstateSet[--i]) {
					case 1:
						if ((0x100003200L & l) != 0L)
							jjAddStates(25, 27);
						break;
					case 2:
						if ((0x3fe000000000000L & l) != 0L)
							jjCheckNAddTwoStates(3, 4);
						break;
					case 3:
						if ((0x3ff000000000000L & l) != 0L)
							jjCheckNAddTwoStates(3, 4);
						break;
					case 4:
						if ((0x100003200L & l) != 0L)
							jjCheckNAddStates(28, 36);
						break;
					case 5:
						if (curChar == 47)
							jjCheckNAddStates(37, 41);
						break;
					case 6:
						if (curChar != 36)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(42, 49);
						break;
					case 7:
						if ((0x3ff001000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(42, 49);
						break;
					case 8:
						if (curChar != 46)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(50, 56);
						break;
					case 9:
						if (curChar == 46)
							jjstateSet[jjnewStateCnt++] = 8;
						break;
					case 10:
						if ((0x1600000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(50, 56);
						break;
					case 11:
						if (curChar != 48)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(50, 56);
						break;
					case 12:
						if (curChar == 50)
							jjstateSet[jjnewStateCnt++] = 11;
						break;
					case 13:
						if (curChar == 37)
							jjstateSet[jjnewStateCnt++] = 12;
						break;
					case 14:
						if ((0x3fe000000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(57, 64);
						break;
					case 15:
						if ((0x3ff000000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(57, 64);
						break;
					case 16:
						if (curChar == 47)
							jjCheckNAddStates(65, 69);
						break;
					case 17:
						if (curChar != 46)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(70, 76);
						break;
					case 18:
						if (curChar == 46)
							jjstateSet[jjnewStateCnt++] = 17;
						break;
					case 19:
						if ((0x1600000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(70, 76);
						break;
					case 20:
						if (curChar != 36)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(77, 84);
						break;
					case 21:
						if ((0x3ff001000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(77, 84);
						break;
					case 22:
						if (curChar != 48)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(70, 76);
						break;
					case 23:
						if (curChar == 50)
							jjstateSet[jjnewStateCnt++] = 22;
						break;
					case 24:
						if (curChar == 37)
							jjstateSet[jjnewStateCnt++] = 23;
						break;
					case 25:
						if ((0x3fe000000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(85, 92);
						break;
					case 26:
						if ((0x3ff000000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(85, 92);
						break;
					case 27:
						if ((0x100003200L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAdd(27);
						break;
					case 28:
						if (curChar == 58)
							jjCheckNAddStates(93, 99);
						break;
					case 29:
						if (curChar == 47)
							jjCheckNAddStates(100, 105);
						break;
					case 30:
						if (curChar == 47)
							jjCheckNAddStates(106, 110);
						break;
					case 31:
						if (curChar != 36)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(111, 118);
						break;
					case 32:
						if ((0x3ff001000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(111, 118);
						break;
					case 33:
						if (curChar != 46)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(119, 125);
						break;
					case 34:
						if (curChar == 46)
							jjstateSet[jjnewStateCnt++] = 33;
						break;
					case 35:
						if ((0x1600000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(119, 125);
						break;
					case 36:
						if (curChar != 48)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(119, 125);
						break;
					case 37:
						if (curChar == 50)
							jjstateSet[jjnewStateCnt++] = 36;
						break;
					case 38:
						if (curChar == 37)
							jjstateSet[jjnewStateCnt++] = 37;
						break;
					case 39:
						if ((0x3fe000000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(126, 133);
						break;
					case 40:
						if ((0x3ff000000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(126, 133);
						break;
					case 41:
						if (curChar == 47)
							jjCheckNAddStates(134, 138);
						break;
					case 42:
						if (curChar != 46)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(139, 145);
						break;
					case 43:
						if (curChar == 46)
							jjstateSet[jjnewStateCnt++] = 42;
						break;
					case 44:
						if ((0x1600000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(139, 145);
						break;
					case 45:
						if (curChar != 36)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(146, 153);
						break;
					case 46:
						if ((0x3ff001000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(146, 153);
						break;
					case 47:
						if (curChar != 48)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(139, 145);
						break;
					case 48:
						if (curChar == 50)
							jjstateSet[jjnewStateCnt++] = 47;
						break;
					case 49:
						if (curChar == 37)
							jjstateSet[jjnewStateCnt++] = 48;
						break;
					case 50:
						if ((0x3fe000000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(154, 161);
						break;
					case 51:
						if ((0x3ff000000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(154, 161);
						break;
					case 52:
						if (curChar != 36)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(162, 170);
						break;
					case 53:
						if (curChar == 58)
							jjCheckNAdd(30);
						break;
					case 58:
						if (curChar == 58)
							jjstateSet[jjnewStateCnt++] = 113;
						break;
					case 59:
						if (curChar == 58)
							jjCheckNAddStates(171, 177);
						break;
					case 60:
						if (curChar == 47)
							jjCheckNAddStates(178, 183);
						break;
					case 61:
						if (curChar == 47)
							jjCheckNAddStates(184, 188);
						break;
					case 62:
						if (curChar == 36)
							jjCheckNAddStates(189, 196);
						break;
					case 63:
						if ((0x3ff001000000000L & l) != 0L)
							jjCheckNAddStates(189, 196);
						break;
					case 64:
						if (curChar == 46)
							jjCheckNAddStates(197, 203);
						break;
					case 65:
						if (curChar == 46)
							jjstateSet[jjnewStateCnt++] = 64;
						break;
					case 66:
						if ((0x1600000000000L & l) != 0L)
							jjCheckNAddStates(197, 203);
						break;
					case 67:
						if (curChar == 48)
							jjCheckNAddStates(197, 203);
						break;
					case 68:
						if (curChar == 50)
							jjstateSet[jjnewStateCnt++] = 67;
						break;
					case 69:
						if (curChar == 37)
							jjstateSet[jjnewStateCnt++] = 68;
						break;
					case 70:
						if ((0x3fe000000000000L & l) != 0L)
							jjCheckNAddStates(204, 211);
						break;
					case 71:
						if ((0x3ff000000000000L & l) != 0L)
							jjCheckNAddStates(204, 211);
						break;
					case 72:
						if (curChar == 47)
							jjCheckNAddStates(212, 216);
						break;
					case 73:
						if (curChar == 46)
							jjCheckNAddStates(217, 223);
						break;
					case 74:
						if (curChar == 46)
							jjstateSet[jjnewStateCnt++] = 73;
						break;
					case 75:
						if ((0x1600000000000L & l) != 0L)
							jjCheckNAddStates(217, 223);
						break;
					case 76:
						if (curChar == 36)
							jjCheckNAddStates(224, 231);
						break;
					case 77:
						if ((0x3ff001000000000L & l) != 0L)
							jjCheckNAddStates(224, 231);
						break;
					case 78:
						if (curChar == 48)
							jjCheckNAddStates(217, 223);
						break;
					case 79:
						if (curChar == 50)
							jjstateSet[jjnewStateCnt++] = 78;
						break;
					case 80:
						if (curChar == 37)
							jjstateSet[jjnewStateCnt++] = 79;
						break;
					case 81:
						if ((0x3fe000000000000L & l) != 0L)
							jjCheckNAddStates(232, 239);
						break;
					case 82:
						if ((0x3ff000000000000L & l) != 0L)
							jjCheckNAddStates(232, 239);
						break;
					case 83:
						if (curChar != 33)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(240, 246);
						break;
					case 84:
						if (curChar == 47)
							jjCheckNAddStates(247, 251);
						break;
					case 85:
						if (curChar != 36)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(252, 259);
						break;
					case 86:
						if ((0x3ff001000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(252, 259);
						break;
					case 87:
						if (curChar != 46)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(260, 266);
						break;
					case 88:
						if (curChar == 46)
							jjstateSet[jjnewStateCnt++] = 87;
						break;
					case 89:
						if ((0x1600000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(260, 266);
						break;
					case 90:
						if (curChar != 48)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(260, 266);
						break;
					case 91:
						if (curChar == 50)
							jjstateSet[jjnewStateCnt++] = 90;
						break;
					case 92:
						if (curChar == 37)
							jjstateSet[jjnewStateCnt++] = 91;
						break;
					case 93:
						if ((0x3fe000000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(267, 274);
						break;
					case 94:
						if ((0x3ff000000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(267, 274);
						break;
					case 95:
						if (curChar == 47)
							jjCheckNAddStates(275, 279);
						break;
					case 96:
						if (curChar != 46)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(280, 286);
						break;
					case 97:
						if (curChar == 46)
							jjstateSet[jjnewStateCnt++] = 96;
						break;
					case 98:
						if ((0x1600000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(280, 286);
						break;
					case 99:
						if (curChar != 36)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(287, 294);
						break;
					case 100:
						if ((0x3ff001000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(287, 294);
						break;
					case 101:
						if (curChar != 48)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(280, 286);
						break;
					case 102:
						if (curChar == 50)
							jjstateSet[jjnewStateCnt++] = 101;
						break;
					case 103:
						if (curChar == 37)
							jjstateSet[jjnewStateCnt++] = 102;
						break;
					case 104:
						if ((0x3fe000000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(295, 302);
						break;
					case 105:
						if ((0x3ff000000000000L & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(295, 302);
						break;
					case 106:
						if (curChar != 36)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(303, 311);
						break;
					case 107:
						if (curChar == 58)
							jjCheckNAdd(84);
						break;
					case 108:
						if (curChar == 36)
							jjCheckNAddStates(312, 320);
						break;
					case 109:
						if (curChar == 58)
							jjCheckNAdd(61);
						break;
					case 117:
						if (curChar != 36)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(321, 329);
						break;
					case 118:
						if (curChar == 58)
							jjCheckNAdd(5);
						break;
					case 119:
						if (curChar == 48)
							jjCheckNAdd(4);
						break;
					// Start state 123. Each branch of the first if-chain starts one token family:
					// '-' the signed literals, '$' an identifier, '"' a string, '\'' a character
					// literal, '.' a literal beginning with a point, '<' the kind 12 marker, and
					// '#' the directive lines.
					case 123:
						if ((0x3ff000000000000L & l) != 0L)
							jjCheckNAddStates(3, 9);
						else if (curChar == 45)
							jjCheckNAddStates(10, 15);
						else if (curChar == 36) {
							if (kind > 24)
								kind = 24;
							jjCheckNAdd(157);
						} else if (curChar == 34)
							jjCheckNAddStates(16, 18);
						else if (curChar == 39)
							jjAddStates(19, 20);
						else if (curChar == 46)
							jjCheckNAdd(133);
						else if (curChar == 60)
							jjstateSet[jjnewStateCnt++] = 128;
						else if (curChar == 35)
							jjstateSet[jjnewStateCnt++] = 122;
						// This block runs separately from the chain above, so one character can
						// start several candidates at once. Both branches here can record kind 13.
						if ((0x3fe000000000000L & l) != 0L) {
							if (kind > 13)
								kind = 13;
							jjCheckNAddTwoStates(130, 131);
						} else if (curChar == 48) {
							if (kind > 13)
								kind = 13;
							jjCheckNAddStates(21, 24);
						}
						break;
					case 124:
						if (curChar == 60)
							jjstateSet[jjnewStateCnt++] = 128;
						break;
					case 126:
						// The closing character of the marker that CommonTokenAction turns into
						// the end-of-file kind 0.
						if (curChar == 62 && kind > 12)
							kind = 12;
						break;
					case 129:
						if ((0x3fe000000000000L & l) == 0L)
							break;
						if (kind > 13)
							kind = 13;
						jjCheckNAddTwoStates(130, 131);
						break;
					case 130:
						if ((0x3ff000000000000L & l) == 0L)
							break;
						if (kind > 13)
							kind = 13;
						jjCheckNAddTwoStates(130, 131);
						break;
					case 132:
						if (curChar == 46)
							jjCheckNAdd(133);
						break;
					case 133:
						if ((0x3ff000000000000L & l) == 0L)
							break;
						if (kind > 17)
							kind = 17;
						jjCheckNAddStates(330, 332);
						break;
					case 135:
						if ((0x280000000000L & l) != 0L)
							jjCheckNAdd(136);
						break;
					case 136:
						if ((0x3ff000000000000L & l) == 0L)
							break;
						if (kind > 17)
							kind = 17;
						jjCheckNAddTwoStates(136, 137);
						break;
					case 138:
						if (curChar == 39)
							jjAddStates(19, 20);
						break;
					case 139:
						if ((0xffffff7fffffdbffL & l) != 0L)
							jjCheckNAdd(140);
						break;
					case 140:
						// The closing quote accepts a character literal as kind 19.
						if (curChar == 39 && kind > 19)
							kind = 19;
						break;
					case 142:
						if ((0x8400000000L & l) != 0L)
							jjCheckNAdd(140);
						break;
					case 143:
						if ((0xff000000000000L & l) != 0L)
							jjCheckNAddTwoStates(144, 140);
						break;
					case 144:
						if ((0xff000000000000L & l) != 0L)
							jjCheckNAdd(140);
						break;
					case 145:
						if ((0xf000000000000L & l) != 0L)
							jjstateSet[jjnewStateCnt++] = 146;
						break;
					case 146:
						if ((0xff000000000000L & l) != 0L)
							jjCheckNAdd(144);
						break;
					case 147:
						if (curChar == 34)
							jjCheckNAddStates(16, 18);
						break;
					case 148:
						if ((0xfffffffbffffdbffL & l) != 0L)
							jjCheckNAddStates(16, 18);
						break;
					case 150:
						if ((0x8400000000L & l) != 0L)
							jjCheckNAddStates(16, 18);
						break;
					case 151:
						// The closing '"' accepts a string literal as kind 21. States 148 to 155
						// loop over the characters before it.
						if (curChar == 34 && kind > 21)
							kind = 21;
						break;
					case 152:
						if ((0xff000000000000L & l) != 0L)
							jjCheckNAddStates(333, 336);
						break;
					case 153:
						if ((0xff000000000000L & l) != 0L)
							jjCheckNAddStates(16, 18);
						break;
					case 154:
						if ((0xf000000000000L & l) != 0L)
							jjstateSet[jjnewStateCnt++] = 155;
						break;
					case 155:
						if ((0xff000000000000L & l) != 0L)
							jjCheckNAdd(153);
						break;
					case 156:
						if (curChar != 36)
							break;
						if (kind > 24)
							kind = 24;
						jjCheckNAdd(157);
						break;
					// The identifier loop. Each accepted character records kind 24 and stays in
					// state 157, which is why null and defined followed by more such characters
					// become identifiers.
					case 157:
						if ((0x3ff001000000000L & l) == 0L)
							break;
						if (kind > 24)
							kind = 24;
						jjCheckNAdd(157);
						break;
					case 158:
						if ((0x3ff000000000000L & l) != 0L)
							jjCheckNAddStates(3, 9);
						break;
					case 159:
						if ((0x3ff000000000000L & l) != 0L)
							jjCheckNAddTwoStates(159, 160);
						break;
					case 160:
						if (curChar != 46)
							break;
						if (kind > 17)
							kind = 17;
						jjCheckNAddStates(337, 339);
						break;
					case 161:
						if ((0x3ff000000000000L & l) == 0L)
							break;
						if (kind > 17)
							kind = 17;
						jjCheckNAddStates(337, 339);
						break;
					case 163:
						if ((0x280000000000L & l) != 0L)
							jjCheckNAdd(164);
						break;
					case 164:
						if ((0x3ff000000000000L & l) == 0L)
							break;
						if (kind > 17)
							kind = 17;
						jjCheckNAddTwoStates(164, 137);
						break;
					case 165:
						if ((0x3ff000000000000L & l) != 0L)
							jjCheckNAddTwoStates(165, 166);
						break;
					case 167:
						if ((0x280000000000L & l) != 0L)
							jjCheckNAdd(168);
						break;
					case 168:
						if ((0x3ff000000000000L & l) == 0L)
							break;
						if (kind > 17)
							kind = 17;
						jjCheckNAddTwoStates(168, 137);
						break;
					case 169:
						if ((0x3ff000000000000L & l) != 0L)
							jjCheckNAddStates(0, 2);
						break;
					case 171:
						if ((0x280000000000L & l) != 0L)
							jjCheckNAdd(172);
						break;
					case 172:
						if ((0x3ff000000000000L & l) != 0L)
							jjCheckNAddTwoStates(172, 137);
						break;
					case 173:
						if (curChar != 48)
							break;
						if (kind > 13)
							kind = 13;
						jjCheckNAddStates(21, 24);
						break;
					case 175:
						if ((0x3ff000000000000L & l) == 0L)
							break;
						if (kind > 13)
							kind = 13;
						jjCheckNAddTwoStates(175, 131);
						break;
					case 176:
						if ((0xff000000000000L & l) == 0L)
							break;
						if (kind > 13)
							kind = 13;
						jjCheckNAddTwoStates(176, 131);
						break;
					case 177:
						if (curChar == 45)
							jjCheckNAddStates(10, 15);
						break;
					case 178:
						if ((0x3ff000000000000L & l) != 0L)
							jjCheckNAddStates(0, 2);
						else if (curChar == 46)
							jjCheckNAdd(133);
						if ((0x3ff000000000000L & l) != 0L)
							jjCheckNAddTwoStates(165, 166);
						if ((0x3ff000000000000L & l) != 0L)
							jjCheckNAddTwoStates(159, 160);
						if ((0x3fe000000000000L & l) != 0L) {
							if (kind > 13)
								kind = 13;
							jjCheckNAddTwoStates(130, 131);
						} else if (curChar == 48) {
							if (kind > 13)
								kind = 13;
							jjCheckNAdd(131);
						}
						break;
					default:
						break;
					}
				} while (i != startsAt);
			} else if (curChar < 128) {
				// For codes 64 to 127, the bit index is curChar - 64. For example, 'e' (101) maps
				// to bit 37.
				long l = 1L << (curChar & 077);
				do {
					switch (jjstateSet[--i]) {
					case 0:
						if (curChar == 101)
							jjstateSet[jjnewStateCnt++] = 1;
						break;
					case 5:
						if (curChar == 92)
							jjCheckNAddStates(37, 41);
						break;
					case 6:
					case 7:
						if ((0x7fffffe87fffffeL & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(42, 49);
						break;
					case 16:
						if (curChar == 92)
							jjCheckNAddStates(65, 69);
						break;
					case 20:
					case 21:
						if ((0x7fffffe87fffffeL & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(77, 84);
						break;
					case 30:
						if (curChar == 92)
							jjCheckNAddStates(106, 110);
						break;
					case 31:
					case 32:
						if ((0x7fffffe87fffffeL & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(111, 118);
						break;
					case 41:
						if (curChar == 92)
							jjCheckNAddStates(134, 138);
						break;
					case 45:
					case 46:
						if ((0x7fffffe87fffffeL & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(146, 153);
						break;
					case 52:
						if ((0x7fffffe87fffffeL & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(162, 170);
						break;
					case 54:
						if (curChar == 101)
							jjstateSet[jjnewStateCnt++] = 28;
						break;
					case 55:
						if (curChar == 108)
							jjstateSet[jjnewStateCnt++] = 54;
						break;
					case 56:
						if (curChar == 105)
							jjstateSet[jjnewStateCnt++] = 55;
						break;
					case 57:
						if (curChar == 102)
							jjstateSet[jjnewStateCnt++] = 56;
						break;
					case 61:
						if (curChar == 92)
							jjCheckNAddStates(184, 188);
						break;
					case 62:
					case 63:
						if ((0x7fffffe87fffffeL & l) != 0L)
							jjCheckNAddStates(189, 196);
						break;
					case 72:
						if (curChar == 92)
							jjCheckNAddStates(212, 216);
						break;
					case 76:
					case 77:
						if ((0x7fffffe87fffffeL & l) != 0L)
							jjCheckNAddStates(224, 231);
						break;
					case 84:
						if (curChar == 92)
							jjCheckNAddStates(247, 251);
						break;
					case 85:
					case 86:
						if ((0x7fffffe87fffffeL & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(252, 259);
						break;
					case 95:
						if (curChar == 92)
							jjCheckNAddStates(275, 279);
						break;
					case 99:
					case 100:
						if ((0x7fffffe87fffffeL & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(287, 294);
						break;
					case 106:
						if ((0x7fffffe87fffffeL & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(303, 311);
						break;
					case 108:
						if ((0x7fffffe87fffffeL & l) != 0L)
							jjCheckNAddStates(312, 320);
						break;
					case 110:
						if (curChar == 101)
							jjstateSet[jjnewStateCnt++] = 59;
						break;
					case 111:
						if (curChar == 108)
							jjstateSet[jjnewStateCnt++] = 110;
						break;
					case 112:
						if (curChar == 105)
							jjstateSet[jjnewStateCnt++] = 111;
						break;
					case 113:
						if (curChar == 102)
							jjstateSet[jjnewStateCnt++] = 112;
						break;
					case 114:
						if (curChar == 114)
							jjstateSet[jjnewStateCnt++] = 58;
						break;
					case 115:
						if (curChar == 97)
							jjstateSet[jjnewStateCnt++] = 114;
						break;
					case 116:
						if (curChar == 106)
							jjstateSet[jjnewStateCnt++] = 115;
						break;
					case 117:
						if ((0x7fffffe87fffffeL & l) == 0L)
							break;
						if (kind > 8)
							kind = 8;
						jjCheckNAddStates(321, 329);
						break;
					case 120:
						if (curChar == 110)
							jjstateSet[jjnewStateCnt++] = 0;
						break;
					case 121:
						if (curChar == 105)
							jjstateSet[jjnewStateCnt++] = 120;
						break;
					case 122:
						if (curChar == 108)
							jjstateSet[jjnewStateCnt++] = 121;
						break;
					case 123:
					case 157:
						if ((0x7fffffe87fffffeL & l) == 0L)
							break;
						if (kind > 24)
							kind = 24;
						jjCheckNAdd(157);
						break;
					case 125:
						if (curChar == 102)
							jjstateSet[jjnewStateCnt++] = 126;
						break;
					case 127:
						if (curChar == 111)
							jjstateSet[jjnewStateCnt++] = 125;
						break;
					case 128:
						if (curChar == 101)
							jjstateSet[jjnewStateCnt++] = 127;
						break;
					case 131:
						if ((0x100000001000L & l) != 0L && kind > 13)
							kind = 13;
						break;
					case 134:
						if ((0x2000000020L & l) != 0L)
							jjAddStates(340, 341);
						break;
					case 137:
						if ((0x5000000050L & l) != 0L && kind > 17)
							kind = 17;
						break;
					case 139:
						if ((0xffffffffefffffffL & l) != 0L)
							jjCheckNAdd(140);
						break;
					case 141:
						if (curChar == 92)
							jjAddStates(342, 344);
						break;
					case 142:
						if ((0x14404410000000L & l) != 0L)
							jjCheckNAdd(140);
						break;
					case 148:
						if ((0xffffffffefffffffL & l) != 0L)
							jjCheckNAddStates(16, 18);
						break;
					case 149:
						if (curChar == 92)
							jjAddStates(345, 347);
						break;
					case 150:
						if ((0x14404410000000L & l) != 0L)
							jjCheckNAddStates(16, 18);
						break;
					case 162:
						if ((0x2000000020L & l) != 0L)
							jjAddStates(348, 349);
						break;
					case 166:
						if ((0x2000000020L & l) != 0L)
							jjAddStates(350, 351);
						break;
					case 170:
						if ((0x2000000020L & l) != 0L)
							jjAddStates(352, 353);
						break;
					case 174:
						if ((0x100000001000000L & l) != 0L)
							jjCheckNAdd(175);
						break;
					case 175:
						if ((0x7e0000007eL & l) == 0L)
							break;
						if (kind > 13)
							kind = 13;
						jjCheckNAddTwoStates(175, 131);
						break;
					default:
						break;
					}
				} while (i != startsAt);
			} else {
				int i2 = (curChar & 0xff) >> 6;
				long l2 = 1L << (curChar & 077);
				do {
					switch (jjstateSet[--i]) {
					case 139:
						if ((jjbitVec0[i2] & l2) != 0L)
							jjstateSet[jjnewStateCnt++] = 140;
						break;
					case 148:
						if ((jjbitVec0[i2] & l2) != 0L)
							jjAddStates(16, 18);
						break;
					default:
						break;
					}
				} while (i != startsAt);
			}
			// A match at this character replaces any earlier one, so the longest match wins. kind
			// is then reset for the next round.
			if (kind != 0x7fffffff) {
				jjmatchedKind = kind;
				jjmatchedPos = curPos;
				kind = 0x7fffffff;
			}
			++curPos;
			// The halves swap: the next read covers what was just written, and writing starts at
			// the other half. If no next states were written, i equals the new startsAt and the
			// machine stops, returning how many characters it consumed.
			if ((i = jjnewStateCnt) == (startsAt = 179 - (jjnewStateCnt = startsAt)))
				return curPos;
			try {
				// End of input while states are still live ends the scan here. Whatever
				// jjmatchedKind already holds is the result.
				curChar = input_stream.readChar();
			} catch (java.io.IOException e) {
				return curPos;
			}
		}
	}

	/**
	 * Successor lists addressed by index ranges in jjAddStates and jjCheckNAddStates. For example,
	 * entries 16 to 18 are states 148, 149 and 151, the string-literal states entered after '"'.
	 */
	static final int[] jjnextStates = { 169, 170, 137, 159, 160, 165, 166, 169, 170, 137, 129, 178, 159, 132, 165, 169, 148, 149, 151, 139, 141, 131,
			174, 176, 131, 1, 2, 119, 4, 5, 9, 10, 13, 14, 57, 116, 117, 6, 9, 10, 13, 14, 6, 7, 9, 10, 13, 14, 16, 27, 6, 9, 10, 13, 14, 16, 27, 6, 9, 10,
			13, 14, 15, 16, 27, 18, 19, 20, 24, 25, 16, 18, 19, 20, 24, 25, 27, 16, 18, 19, 20, 21, 24, 25, 27, 16, 18, 19, 20, 24, 25, 26, 27, 29, 30, 34,
			35, 38, 39, 52, 30, 34, 35, 38, 39, 52, 31, 34, 35, 38, 39, 31, 32, 34, 35, 38, 39, 41, 27, 31, 34, 35, 38, 39, 41, 27, 31, 34, 35, 38, 39, 40,
			41, 27, 43, 44, 45, 49, 50, 41, 43, 44, 45, 49, 50, 27, 41, 43, 44, 45, 46, 49, 50, 27, 41, 43, 44, 45, 49, 50, 51, 27, 53, 31, 32, 34, 35, 38,
			39, 41, 27, 60, 61, 65, 66, 69, 70, 108, 61, 65, 66, 69, 70, 108, 62, 65, 66, 69, 70, 62, 63, 65, 66, 69, 70, 72, 83, 62, 65, 66, 69, 70, 72,
			83, 62, 65, 66, 69, 70, 71, 72, 83, 74, 75, 76, 80, 81, 72, 74, 75, 76, 80, 81, 83, 72, 74, 75, 76, 77, 80, 81, 83, 72, 74, 75, 76, 80, 81, 82,
			83, 84, 88, 89, 92, 93, 27, 106, 85, 88, 89, 92, 93, 85, 86, 88, 89, 92, 93, 95, 27, 85, 88, 89, 92, 93, 95, 27, 85, 88, 89, 92, 93, 94, 95,
			27, 97, 98, 99, 103, 104, 95, 97, 98, 99, 103, 104, 27, 95, 97, 98, 99, 100, 103, 104, 27, 95, 97, 98, 99, 103, 104, 105, 27, 107, 85, 86, 88,
			89, 92, 93, 95, 27, 109, 62, 63, 65, 66, 69, 70, 72, 83, 118, 6, 7, 9, 10, 13, 14, 16, 27, 133, 134, 137, 148, 149, 153, 151, 161, 162, 137,
			135, 136, 142, 143, 145, 150, 152, 154, 163, 164, 167, 168, 171, 172, };
	/**
	 * Indexed by kind. A non-null entry is the fixed text of that literal kind and becomes the
	 * token's image. null means jjFillToken takes the matched text from the stream, and kind 0
	 * gets "".
	 */
	public static final String[] jjstrLiteralImages = { "", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, "null", null, null, "defined", null, null, null, "?", ":", "||", "&&", "|", "^", "&", "==", "<", ">", "<=", ">=", "+",
			"-", "*", "/", "%", "(", ")", "++", "--", "~", "!", };
	/**
	 * Only one lexical state exists, which is why SwitchTo rejects every value except 0.
	 */
	public static final String[] lexStateNames = { "DEFAULT", };
	/**
	 * A bit set over kinds, read as word kind >> 6 and bit kind & 077. Kinds whose bit is set are
	 * returned to the caller as tokens.
	 */
	static final long[] jjtoToken = { 0x3fffff9ba3001L, };
	/**
	 * 0x1fe sets bits 1 to 8. Kinds in this set that are not also special are dropped by
	 * getNextToken.
	 */
	static final long[] jjtoSkip = { 0x1feL, };
	/**
	 * 0x1e0 sets bits 5 to 8, so newlines and kinds 6, 7 and 8 are kept as special tokens for
	 * CommonTokenAction.
	 */
	static final long[] jjtoSpecial = { 0x1e0L, };
	protected SimpleCharStream input_stream;

	/**
	 * Round stamps, one per state machine state, used by jjCheckNAdd to skip duplicates.
	 */
	private final int[] jjrounds = new int[179];
	/**
	 * Twice the state count, so that the current and next state lists each have a 179-entry half.
	 */
	private final int[] jjstateSet = new int[2 * 179];
	protected char curChar;

	public IfDefParserTokenManager(SimpleCharStream stream) {
		input_stream = stream;
	}

	/**
	 * SwitchTo throws for any lexState other than 0, so this constructor fails for every other
	 * value.
	 */
	public IfDefParserTokenManager(SimpleCharStream stream, int lexState) {
		this(stream);
		SwitchTo(lexState);
	}

	/**
	 * Resets the match fields and round stamps so a reused instance starts the new stream without
	 * stale duplicate marks.
	 */
	public void ReInit(SimpleCharStream stream) {
		jjnewStateCnt = 0;
		jjmatchedPos = 0;
		curLexState = defaultLexState;
		input_stream = stream;
		ReInitRounds();
	}

	private final void ReInitRounds() {
		int i;
		// Stamps all start at 0x80000000 and the round counter one above it, so no state looks
		// already added in the first round.
		jjround = 0x80000001;
		for (i = 179; i-- > 0;)
			jjrounds[i] = 0x80000000;
	}

	public void ReInit(SimpleCharStream stream, int lexState) {
		ReInit(stream);
		SwitchTo(lexState);
	}

	/**
	 * Any state other than 0 throws TokenMgrError with reason code 2 and leaves curLexState
	 * unchanged.
	 */
	public void SwitchTo(int lexState) {
		if (lexState >= 1 || lexState < 0)
			throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", 2);
		else
			curLexState = lexState;
	}

	/**
	 * Builds a token for jjmatchedKind. Fixed literals take their image from jjstrLiteralImages,
	 * and every other kind takes the matched text from the stream. The line numbers set here are
	 * replaced later by CommonTokenAction for returned tokens, but not for special tokens.
	 */
	protected Token jjFillToken() {
		final Token t;
		final String curTokenImage;
		final int beginLine;
		final int endLine;
		final int beginColumn;
		final int endColumn;
		String im = jjstrLiteralImages[jjmatchedKind];
		curTokenImage = (im == null) ? input_stream.GetImage() : im;
		beginLine = input_stream.getBeginLine();
		beginColumn = input_stream.getBeginColumn();
		endLine = input_stream.getEndLine();
		endColumn = input_stream.getEndColumn();
		t = Token.newToken(jjmatchedKind);
		t.kind = jjmatchedKind;
		t.image = curTokenImage;

		t.beginLine = beginLine;
		t.endLine = endLine;
		t.beginColumn = beginColumn;
		t.endColumn = endColumn;

		return t;
	}

	int curLexState = 0;
	int defaultLexState = 0;
	int jjnewStateCnt;
	int jjround;
	int jjmatchedPos;
	int jjmatchedKind;

	public Token getNextToken() {
		Token specialToken = null;
		Token matchedToken;
		int curPos = 0;

		// Each pass either returns a token, chains a special token and loops, drops a skipped kind
		// and loops, or throws TokenMgrError.
		EOFLoop: for (;;) {
			try {
				curChar = input_stream.BeginToken();
			} catch (java.io.IOException e) {
				// End of input becomes kind 0. It still carries the pending special tokens and
				// goes through CommonTokenAction, so trailing newlines and directives update the
				// shared record.
				jjmatchedKind = 0;
				matchedToken = jjFillToken();
				matchedToken.specialToken = specialToken;
				CommonTokenAction(matchedToken);
				return matchedToken;
			}

			try {
				input_stream.backup(0);
				// Each whitespace character in the mask restarts the token by calling BeginToken
				// again, so skipped characters never become part of a token image.
				while (curChar <= 32 && (0x100003200L & (1L << curChar)) != 0L)
					curChar = input_stream.BeginToken();
			} catch (java.io.IOException e1) {
				// Input ran out while whitespace was being skipped. The loop restarts, and the
				// next BeginToken call decides whether an end-of-file token is returned.
				continue EOFLoop;
			}
			jjmatchedKind = 0x7fffffff;
			jjmatchedPos = 0;
			curPos = jjMoveStringLiteralDfa0_0();
			if (jjmatchedKind != 0x7fffffff) {
				// The matchers may have read past the end of the match. For example, "&x" stops
				// with curPos 2 and jjmatchedPos 0, so one character goes back to the stream for
				// the next token.
				if (jjmatchedPos + 1 < curPos)
					input_stream.backup(curPos - jjmatchedPos - 1);
				// Every kind is below 64, so the word index is always 0. For kind 5, the bit 0x20
				// is absent from jjtoToken but present in jjtoSpecial.
				if ((jjtoToken[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 077))) != 0L) {
					matchedToken = jjFillToken();
					matchedToken.specialToken = specialToken;
					CommonTokenAction(matchedToken);
					return matchedToken;
				} else if ((jjtoSpecial[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 077))) != 0L) {
					matchedToken = jjFillToken();
					// Each new special token points back to the previous one through specialToken
					// and forward through next. specialToken always holds the latest, which is the
					// shape CommonTokenAction unwinds.
					if (specialToken == null) {
						specialToken = matchedToken;
					} else {
						matchedToken.specialToken = specialToken;
						specialToken = (specialToken.next = matchedToken);
					}
					continue EOFLoop;
				}
				// Kinds that are neither tokens nor special are discarded, and scanning continues
				// with the next character.
				continue EOFLoop;
			}
			int error_line = input_stream.getEndLine();
			int error_column = input_stream.getEndColumn();
			String error_after = null;
			boolean EOFSeen = false;
			// No kind matched. One character is read ahead to learn whether input has ended, which
			// decides how the error position and text are reported.
			try {
				input_stream.readChar();
				input_stream.backup(1);
			} catch (java.io.IOException e1) {
				EOFSeen = true;
				// At end of input, the error column moves one past the last character, or to
				// column 0 of the next line if that character was a carriage return or newline.
				// When one character or fewer was consumed, the reported text is empty.
				error_after = curPos <= 1 ? "" : input_stream.GetImage();
				if (curChar == 10 || curChar == 13) {
					error_line++;
					error_column = 0;
				} else
					error_column++;
			}
			if (!EOFSeen) {
				input_stream.backup(1);
				error_after = curPos <= 1 ? "" : input_stream.GetImage();
			}
			throw new TokenMgrError(EOFSeen, curLexState, error_line, error_column, error_after, curChar, 0);
		}
	}
}
