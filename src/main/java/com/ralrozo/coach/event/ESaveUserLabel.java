/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.ralrozo.coach.event;

public class ESaveUserLabel {
}
