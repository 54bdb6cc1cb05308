/*
 * Turns characters into small numeric values that the base packing codec groups into fixed-size
 * blocks. encodeChar maps one character and reports how many values it appended, and blockSize
 * gives the group length. In mode 1, encode and finish replace the base loop and tail handling,
 * while other modes defer to the base class. The encode loop and finish share the buffer's
 * position and status, and the StringBuilder of values not yet flushed.
 */
package app.codec

import encoding.PackedCodec
import kotlin.jvm.internal.l_2

/**
 * Mode 0 packs text characters in pairs, any other mode packs the reduced
 * character set (CR, '*', '>', space, digits, upper case) in triplets.
 */
class PackedTextCodec(@JvmField val mode: Int) : PackedCodec(7) {

    override fun encodeChar(c: Char, output: StringBuilder): Int {
        when (mode) {
            0 -> {
                when (c) {
                    ' ' -> {
                        output.append('\u0003')
                        return 1
                    }
                    in '0'..'9' -> {
                        // Digits map to 4..13 and lower case to 14..39, one value each; for
                        // example '5' becomes 9 and 'a' becomes 14.
                        output.append((c.code - 48 + 4).toChar())
                        return 1
                    }
                    in 'a'..'z' -> {
                        output.append((c.code - 97 + 14).toChar())
                        return 1
                    }
                    else -> {
                        when {
                            // Every other character takes two values: a shift value of 0, 1 or 2,
                            // then the character's position in that shift's set; control
                            // characters keep their own code after shift 0.
                            c < ' ' -> {
                                output.append('\u0000')
                                output.append(c)
                                return 2
                            }
                            c in '!'..'/' -> {
                                output.append('\u0001')
                                output.append((c.code - 33).toChar())
                                return 2
                            }
                            c in ':'..'@' -> {
                                output.append('\u0001')
                                // For example '@' (64) gives 1 then 21, and ':' gives 1 then 15,
                                // continuing after the 15 marks '!'..'/'.
                                output.append((c.code - 58 + 15).toChar())
                                return 2
                            }
                            c in '['..'_' -> {
                                output.append('\u0001')
                                output.append((c.code - 91 + 22).toChar())
                                return 2
                            }
                            c == '`' -> {
                                output.append('\u0002')
                                output.append((c.code - 96).toChar())
                                return 2
                            }
                            c in 'A'..'Z' -> {
                                output.append('\u0002')
                                // Upper case follows '`' in shift 2, so 'A' gives 2 then 1 and 'Z'
                                // gives 2 then 26.
                                output.append((c.code - 65 + 1).toChar())
                                return 2
                            }
                            c in '{'..'\u007f' -> {
                                output.append('\u0002')
                                output.append((c.code - 123 + 27).toChar())
                                return 2
                            }
                            else -> {
                                // Codes above DEL emit the pair 1, 30 and then encode the code
                                // minus 128 recursively; for example 'é' (233) becomes 1, 30, then
                                // 'i' as 22, returning 3.
                                output.append("\u0001\u001e")
                                return 2 + encodeChar((c.code - 128).toChar(), output)
                            }
                        }
                    }
                }
            }
            else -> {
                // In the reduced set each character appends at most one value: digits map to 4..13
                // and 'A'..'Z' to 14..39. Characters outside the set go to l_2.t and append
                // nothing here, yet 1 is still returned.
                when (c) {
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' -> output.append((c.code - 48 + 4).toChar())
                    '*' -> output.append('\u0001')
                    ' ' -> output.append('\u0003')
                    'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' -> output.append((c.code - 65 + 14).toChar())
                    '>' -> output.append('\u0002')
                    '\r' -> output.append('\u0000')
                    else -> l_2.t(c)
                }
                return 1
            }
        }
    }

    override fun encode(buffer: CodecBuffer) {
        when (mode) {
            1 -> {
                // Only mode 1 uses this loop; mode 0 and any other mode fall to the base encode,
                // although encodeChar and blockSize treat every non-zero mode like mode 1.
                val esc = StringBuilder()

                while (buffer.hasNext()) {
                    val c = buffer.nextChar()
                    // Position advances before encoding, so it already points past the consumed
                    // character when the l_2.w check runs.
                    buffer.position++

                    encodeChar(c, esc)

                    // With one value per character, the length reaches a multiple of 3 after every
                    // third character, and that is when a full block is flushed.
                    if (esc.length % blockSize() == 0) {
                        flushBlock(buffer, esc)

                        if (l_2.w(
                                buffer.input,
                                buffer.position,
                                blockSize()
                            ) != blockSize()
                        ) {
                            // Any result other than the block size ends the loop with status 0;
                            // finish still runs on the pending values.
                            buffer.status = 0
                            break
                        }
                    }
                }
                finish(buffer, esc)
            }
            else -> super.encode(buffer)
        }
    }

    override fun finish(buffer: CodecBuffer, buffer2: StringBuilder) {
        when (mode) {
            1 -> {
                buffer.skipTo(buffer.remaining())
                val endOffset = buffer.limit.end - buffer.remaining()
                // Position is rewound by the number of pending values, so the checks below count
                // them as unconsumed input.
                buffer.position -= buffer2.length
                // The 0xFE value is written unless the unconsumed length and endOffset are equal
                // and both at most 1; for example it is skipped when both are 1 but written when
                // they are 1 and 0.
                if (buffer.input.length - buffer.offset - buffer.position > 1 || endOffset > 1 || buffer.input.length - buffer.offset - buffer.position != endOffset) {
                    buffer.writeChar('\u00fe')
                }
                // A negative status is clamped to 0; a zero or positive status is kept.
                if (buffer.status < 0) {
                    buffer.status = 0
                }
            }
            else -> super.finish(buffer, buffer2)
        }
    }

    override fun blockSize() = when (mode) {
        0 -> 2
        else -> 3
    }
}
