/*
 * Holds two sets of fixed data as public static fields with no methods. There are 392 int
 * constants, INDEX_0 to INDEX_391, with values from 0 to 71. There are also 142 int arrays,
 * STYLEABLE_0 to STYLEABLE_141, of positive ints, ranging from empty to well over a hundred
 * elements. The INDEX fields are compile-time constants, while the arrays are built once when the
 * class initializes and are then shared by every reader. Nothing in the class ties a given INDEX
 * constant to a given array, so any pairing is set by the code that reads them.
 */
package app.resources2;

/**
 * Declared final, so no subclass can add members under this name or shadow these fields. Every
 * field is static, so code reads them as StyleableIds.NAME and never needs an instance.
 */
public final class StyleableIds
{
  /**
   * Each INDEX field is a static final int set from a literal, which makes it a constant variable.
   * Java copies its value into every class that uses it at compile time, and reading it does not
   * trigger initialization of this class. Changing a value here therefore reaches a caller only
   * after that caller is recompiled as well.
   */
  public static final int INDEX_0 = 0;
  /**
   * INDEX_1, INDEX_10, INDEX_19, INDEX_28 and INDEX_37 hold 23, 24, 25, 26 and 27, one step apart
   * every nine names. Neighbouring names are not neighbouring values: INDEX_1 is 23 while INDEX_2
   * is 7, so no value can be inferred from a name's number.
   */
  public static final int INDEX_1 = 23;
  public static final int INDEX_2 = 7;
  public static final int INDEX_3 = 6;
  public static final int INDEX_4 = 1;
  /**
   * INDEX_5 and INDEX_6 both hold 3. Equal constant values are legal, but a switch on an int
   * cannot use both as case labels, because Java rejects duplicate case constants at compile time.
   */
  public static final int INDEX_5 = 3;
  public static final int INDEX_6 = 3;
  public static final int INDEX_7 = 7;
  /**
   * INDEX_8, INDEX_17, INDEX_26, INDEX_35 and INDEX_44 rise from 43 to 47, nine names apart. The
   * run continues with INDEX_53 at 48, INDEX_62 at 49 and INDEX_71 at 50, then INDEX_78 at 51,
   * where the gap between names shrinks to seven.
   */
  public static final int INDEX_8 = 43;
  public static final int INDEX_9 = 1;
  public static final int INDEX_10 = 24;
  public static final int INDEX_11 = 8;
  public static final int INDEX_12 = 7;
  public static final int INDEX_13 = 2;
  public static final int INDEX_14 = 4;
  public static final int INDEX_15 = 4;
  public static final int INDEX_16 = 8;
  public static final int INDEX_17 = 44;
  public static final int INDEX_18 = 2;
  public static final int INDEX_19 = 25;
  public static final int INDEX_20 = 9;
  public static final int INDEX_21 = 8;
  public static final int INDEX_22 = 3;
  public static final int INDEX_23 = 5;
  public static final int INDEX_24 = 5;
  public static final int INDEX_25 = 9;
  public static final int INDEX_26 = 45;
  public static final int INDEX_27 = 3;
  public static final int INDEX_28 = 26;
  public static final int INDEX_29 = 10;
  public static final int INDEX_30 = 9;
  public static final int INDEX_31 = 4;
  public static final int INDEX_32 = 6;
  public static final int INDEX_33 = 6;
  public static final int INDEX_34 = 10;
  public static final int INDEX_35 = 46;
  public static final int INDEX_36 = 4;
  public static final int INDEX_37 = 27;
  public static final int INDEX_38 = 11;
  public static final int INDEX_39 = 10;
  /**
   * INDEX_4, INDEX_13, INDEX_22 and INDEX_31 run from 1 to 4 at a nine-name stride, but INDEX_40
   * holds 6 and skips 5. The values follow no formula that can be extended, so each one must be
   * read as written.
   */
  public static final int INDEX_40 = 6;
  public static final int INDEX_41 = 7;
  public static final int INDEX_42 = 7;
  public static final int INDEX_43 = 12;
  public static final int INDEX_44 = 47;
  public static final int INDEX_45 = 5;
  public static final int INDEX_46 = 28;
  public static final int INDEX_47 = 12;
  public static final int INDEX_48 = 11;
  public static final int INDEX_49 = 7;
  public static final int INDEX_50 = 8;
  public static final int INDEX_51 = 8;
  public static final int INDEX_52 = 14;
  public static final int INDEX_53 = 48;
  /**
   * INDEX_54 is 0 and sits between INDEX_53 at 48 and INDEX_55 at 6, which shifts the nine-name
   * rhythm. INDEX_46 holds 28, but the next value of that run, 29, is at INDEX_56, ten names
   * later.
   */
  public static final int INDEX_54 = 0;
  public static final int INDEX_55 = 6;
  public static final int INDEX_56 = 29;
  public static final int INDEX_57 = 15;
  public static final int INDEX_58 = 12;
  public static final int INDEX_59 = 8;
  public static final int INDEX_60 = 9;
  public static final int INDEX_61 = 9;
  public static final int INDEX_62 = 49;
  public static final int INDEX_63 = 1;
  public static final int INDEX_64 = 7;
  public static final int INDEX_65 = 30;
  public static final int INDEX_66 = 16;
  public static final int INDEX_67 = 13;
  public static final int INDEX_68 = 9;
  public static final int INDEX_69 = 10;
  public static final int INDEX_70 = 0;
  public static final int INDEX_71 = 50;
  public static final int INDEX_72 = 2;
  public static final int INDEX_73 = 8;
  public static final int INDEX_74 = 31;
  public static final int INDEX_75 = 14;
  public static final int INDEX_76 = 10;
  public static final int INDEX_77 = 11;
  public static final int INDEX_78 = 51;
  public static final int INDEX_79 = 3;
  public static final int INDEX_80 = 9;
  public static final int INDEX_81 = 32;
  public static final int INDEX_82 = 0;
  public static final int INDEX_83 = 15;
  public static final int INDEX_84 = 12;
  public static final int INDEX_85 = 0;
  public static final int INDEX_86 = 52;
  public static final int INDEX_87 = 4;
  public static final int INDEX_88 = 10;
  public static final int INDEX_89 = 33;
  public static final int INDEX_90 = 16;
  public static final int INDEX_91 = 13;
  public static final int INDEX_92 = 1;
  public static final int INDEX_93 = 53;
  public static final int INDEX_94 = 5;
  public static final int INDEX_95 = 11;
  public static final int INDEX_96 = 34;
  public static final int INDEX_97 = 19;
  public static final int INDEX_98 = 2;
  public static final int INDEX_99 = 54;
  public static final int INDEX_100 = 6;
  public static final int INDEX_101 = 12;
  public static final int INDEX_102 = 35;
  public static final int INDEX_103 = 20;
  public static final int INDEX_104 = 0;
  public static final int INDEX_105 = 3;
  public static final int INDEX_106 = 55;
  public static final int INDEX_107 = 7;
  public static final int INDEX_108 = 13;
  public static final int INDEX_109 = 36;
  public static final int INDEX_110 = 21;
  public static final int INDEX_111 = 1;
  public static final int INDEX_112 = 4;
  public static final int INDEX_113 = 56;
  public static final int INDEX_114 = 8;
  public static final int INDEX_115 = 14;
  public static final int INDEX_116 = 37;
  public static final int INDEX_117 = 0;
  public static final int INDEX_118 = 0;
  public static final int INDEX_119 = 5;
  public static final int INDEX_120 = 57;
  public static final int INDEX_121 = 9;
  public static final int INDEX_122 = 15;
  public static final int INDEX_123 = 39;
  public static final int INDEX_124 = 1;
  /**
   * INDEX_125 and INDEX_126 both hold 0, as do INDEX_117 and INDEX_118 just above. Zero recurs
   * many times among the INDEX fields, so a 0 read from a caller cannot be traced back to one
   * name.
   */
  public static final int INDEX_125 = 0;
  public static final int INDEX_126 = 0;
  public static final int INDEX_127 = 6;
  public static final int INDEX_128 = 58;
  public static final int INDEX_129 = 10;
  public static final int INDEX_130 = 16;
  public static final int INDEX_131 = 40;
  public static final int INDEX_132 = 2;
  public static final int INDEX_133 = 1;
  public static final int INDEX_134 = 1;
  public static final int INDEX_135 = 7;
  public static final int INDEX_136 = 59;
  public static final int INDEX_137 = 11;
  public static final int INDEX_138 = 17;
  public static final int INDEX_139 = 41;
  public static final int INDEX_140 = 2;
  public static final int INDEX_141 = 0;
  public static final int INDEX_142 = 8;
  public static final int INDEX_143 = 62;
  public static final int INDEX_144 = 12;
  public static final int INDEX_145 = 18;
  public static final int INDEX_146 = 3;
  public static final int INDEX_147 = 1;
  public static final int INDEX_148 = 9;
  public static final int INDEX_149 = 63;
  public static final int INDEX_150 = 13;
  public static final int INDEX_151 = 19;
  public static final int INDEX_152 = 0;
  public static final int INDEX_153 = 0;
  public static final int INDEX_154 = 2;
  public static final int INDEX_155 = 10;
  public static final int INDEX_156 = 64;
  public static final int INDEX_157 = 14;
  public static final int INDEX_158 = 20;
  public static final int INDEX_159 = 1;
  public static final int INDEX_160 = 1;
  public static final int INDEX_161 = 3;
  public static final int INDEX_162 = 11;
  public static final int INDEX_163 = 65;
  public static final int INDEX_164 = 15;
  public static final int INDEX_165 = 21;
  public static final int INDEX_166 = 0;
  public static final int INDEX_167 = 2;
  public static final int INDEX_168 = 2;
  public static final int INDEX_169 = 4;
  public static final int INDEX_170 = 12;
  public static final int INDEX_171 = 66;
  public static final int INDEX_172 = 16;
  public static final int INDEX_173 = 23;
  public static final int INDEX_174 = 1;
  public static final int INDEX_175 = 3;
  public static final int INDEX_176 = 5;
  public static final int INDEX_177 = 13;
  public static final int INDEX_178 = 67;
  public static final int INDEX_179 = 17;
  public static final int INDEX_180 = 3;
  public static final int INDEX_181 = 4;
  public static final int INDEX_182 = 0;
  public static final int INDEX_183 = 6;
  public static final int INDEX_184 = 14;
  public static final int INDEX_185 = 68;
  public static final int INDEX_186 = 18;
  public static final int INDEX_187 = 0;
  public static final int INDEX_188 = 4;
  public static final int INDEX_189 = 6;
  public static final int INDEX_190 = 1;
  public static final int INDEX_191 = 7;
  public static final int INDEX_192 = 15;
  public static final int INDEX_193 = 69;
  public static final int INDEX_194 = 19;
  public static final int INDEX_195 = 1;
  public static final int INDEX_196 = 5;
  public static final int INDEX_197 = 7;
  public static final int INDEX_198 = 2;
  public static final int INDEX_199 = 0;
  public static final int INDEX_200 = 8;
  public static final int INDEX_201 = 16;
  public static final int INDEX_202 = 70;
  public static final int INDEX_203 = 20;
  public static final int INDEX_204 = 3;
  public static final int INDEX_205 = 2;
  public static final int INDEX_206 = 8;
  public static final int INDEX_207 = 9;
  public static final int INDEX_208 = 17;
  /**
   * INDEX_209 holds 71, the largest INDEX value, and the smallest is 0. Used as a zero-based array
   * position, 71 needs an array of at least 72 elements; any shorter array makes the read throw
   * ArrayIndexOutOfBoundsException.
   */
  public static final int INDEX_209 = 71;
  public static final int INDEX_210 = 21;
  public static final int INDEX_211 = 9;
  public static final int INDEX_212 = 10;
  public static final int INDEX_213 = 18;
  public static final int INDEX_214 = 0;
  public static final int INDEX_215 = 11;
  public static final int INDEX_216 = 19;
  /**
   * INDEX_217 through INDEX_219 are all 0, and INDEX_221 is 0 too, so four of the five names from
   * INDEX_217 to INDEX_221 share one value.
   */
  public static final int INDEX_217 = 0;
  public static final int INDEX_218 = 0;
  public static final int INDEX_219 = 0;
  public static final int INDEX_220 = 1;
  public static final int INDEX_221 = 0;
  public static final int INDEX_222 = 12;
  public static final int INDEX_223 = 20;
  public static final int INDEX_224 = 1;
  public static final int INDEX_225 = 0;
  public static final int INDEX_226 = 1;
  public static final int INDEX_227 = 1;
  public static final int INDEX_228 = 2;
  public static final int INDEX_229 = 1;
  public static final int INDEX_230 = 13;
  public static final int INDEX_231 = 21;
  public static final int INDEX_232 = 2;
  public static final int INDEX_233 = 1;
  public static final int INDEX_234 = 2;
  public static final int INDEX_235 = 2;
  public static final int INDEX_236 = 3;
  public static final int INDEX_237 = 2;
  public static final int INDEX_238 = 14;
  public static final int INDEX_239 = 22;
  public static final int INDEX_240 = 2;
  public static final int INDEX_241 = 3;
  public static final int INDEX_242 = 3;
  public static final int INDEX_243 = 4;
  public static final int INDEX_244 = 3;
  /**
   * From about INDEX_240 the values move in steps of six names. INDEX_245, INDEX_251, INDEX_257,
   * INDEX_263 and INDEX_269 hold 15 to 19, and INDEX_246, INDEX_252, INDEX_258, INDEX_264 and
   * INDEX_270 hold 23 to 27.
   */
  public static final int INDEX_245 = 15;
  /**
   * INDEX_246 equals INDEX_1 at 23, and INDEX_270 equals INDEX_37 at 27. Once inlined into a
   * caller these are just the same literal, so nothing at run time shows which name was used.
   */
  public static final int INDEX_246 = 23;
  public static final int INDEX_247 = 3;
  public static final int INDEX_248 = 4;
  public static final int INDEX_249 = 4;
  public static final int INDEX_250 = 4;
  public static final int INDEX_251 = 16;
  public static final int INDEX_252 = 24;
  public static final int INDEX_253 = 4;
  public static final int INDEX_254 = 5;
  public static final int INDEX_255 = 5;
  public static final int INDEX_256 = 5;
  public static final int INDEX_257 = 17;
  public static final int INDEX_258 = 25;
  public static final int INDEX_259 = 5;
  public static final int INDEX_260 = 6;
  public static final int INDEX_261 = 6;
  public static final int INDEX_262 = 6;
  public static final int INDEX_263 = 18;
  public static final int INDEX_264 = 26;
  public static final int INDEX_265 = 6;
  public static final int INDEX_266 = 7;
  public static final int INDEX_267 = 7;
  public static final int INDEX_268 = 7;
  public static final int INDEX_269 = 19;
  public static final int INDEX_270 = 27;
  public static final int INDEX_271 = 0;
  public static final int INDEX_272 = 7;
  public static final int INDEX_273 = 8;
  public static final int INDEX_274 = 8;
  public static final int INDEX_275 = 8;
  public static final int INDEX_276 = 20;
  /**
   * INDEX_277 at 28 starts a run that climbs by one to INDEX_391 at 42. The gaps between names
   * vary from six to ten: INDEX_284 is 29, INDEX_290 is 30, INDEX_297 is 31 and INDEX_305 is 32.
   */
  public static final int INDEX_277 = 28;
  public static final int INDEX_278 = 1;
  public static final int INDEX_279 = 8;
  public static final int INDEX_280 = 9;
  public static final int INDEX_281 = 9;
  public static final int INDEX_282 = 9;
  public static final int INDEX_283 = 21;
  public static final int INDEX_284 = 29;
  public static final int INDEX_285 = 2;
  public static final int INDEX_286 = 9;
  public static final int INDEX_287 = 10;
  public static final int INDEX_288 = 0;
  public static final int INDEX_289 = 22;
  public static final int INDEX_290 = 30;
  public static final int INDEX_291 = 3;
  public static final int INDEX_292 = 10;
  public static final int INDEX_293 = 11;
  public static final int INDEX_294 = 1;
  public static final int INDEX_295 = 0;
  public static final int INDEX_296 = 23;
  public static final int INDEX_297 = 31;
  public static final int INDEX_298 = 4;
  public static final int INDEX_299 = 11;
  public static final int INDEX_300 = 12;
  public static final int INDEX_301 = 2;
  public static final int INDEX_302 = 1;
  public static final int INDEX_303 = 2;
  public static final int INDEX_304 = 24;
  public static final int INDEX_305 = 32;
  public static final int INDEX_306 = 5;
  public static final int INDEX_307 = 12;
  public static final int INDEX_308 = 13;
  public static final int INDEX_309 = 0;
  public static final int INDEX_310 = 3;
  public static final int INDEX_311 = 2;
  public static final int INDEX_312 = 3;
  public static final int INDEX_313 = 25;
  public static final int INDEX_314 = 33;
  public static final int INDEX_315 = 6;
  public static final int INDEX_316 = 13;
  public static final int INDEX_317 = 14;
  public static final int INDEX_318 = 1;
  public static final int INDEX_319 = 4;
  public static final int INDEX_320 = 3;
  public static final int INDEX_321 = 0;
  public static final int INDEX_322 = 4;
  public static final int INDEX_323 = 26;
  public static final int INDEX_324 = 34;
  public static final int INDEX_325 = 7;
  public static final int INDEX_326 = 14;
  public static final int INDEX_327 = 15;
  public static final int INDEX_328 = 5;
  public static final int INDEX_329 = 4;
  public static final int INDEX_330 = 1;
  public static final int INDEX_331 = 5;
  public static final int INDEX_332 = 35;
  public static final int INDEX_333 = 8;
  public static final int INDEX_334 = 15;
  public static final int INDEX_335 = 16;
  public static final int INDEX_336 = 0;
  public static final int INDEX_337 = 5;
  public static final int INDEX_338 = 2;
  public static final int INDEX_339 = 6;
  public static final int INDEX_340 = 0;
  public static final int INDEX_341 = 36;
  public static final int INDEX_342 = 16;
  public static final int INDEX_343 = 17;
  public static final int INDEX_344 = 1;
  public static final int INDEX_345 = 0;
  public static final int INDEX_346 = 6;
  public static final int INDEX_347 = 3;
  public static final int INDEX_348 = 1;
  public static final int INDEX_349 = 37;
  public static final int INDEX_350 = 18;
  public static final int INDEX_351 = 2;
  public static final int INDEX_352 = 1;
  public static final int INDEX_353 = 7;
  public static final int INDEX_354 = 4;
  public static final int INDEX_355 = 2;
  public static final int INDEX_356 = 38;
  public static final int INDEX_357 = 0;
  public static final int INDEX_358 = 0;
  public static final int INDEX_359 = 19;
  public static final int INDEX_360 = 3;
  public static final int INDEX_361 = 2;
  public static final int INDEX_362 = 11;
  public static final int INDEX_363 = 3;
  public static final int INDEX_364 = 39;
  public static final int INDEX_365 = 1;
  public static final int INDEX_366 = 1;
  public static final int INDEX_367 = 20;
  public static final int INDEX_368 = 4;
  public static final int INDEX_369 = 3;
  public static final int INDEX_370 = 12;
  public static final int INDEX_371 = 0;
  public static final int INDEX_372 = 0;
  public static final int INDEX_373 = 4;
  public static final int INDEX_374 = 40;
  public static final int INDEX_375 = 2;
  public static final int INDEX_376 = 2;
  public static final int INDEX_377 = 21;
  public static final int INDEX_378 = 5;
  public static final int INDEX_379 = 4;
  public static final int INDEX_380 = 1;
  public static final int INDEX_381 = 1;
  public static final int INDEX_382 = 5;
  public static final int INDEX_383 = 41;
  public static final int INDEX_384 = 22;
  public static final int INDEX_385 = 6;
  public static final int INDEX_386 = 5;
  public static final int INDEX_387 = 0;
  public static final int INDEX_388 = 2;
  public static final int INDEX_389 = 2;
  public static final int INDEX_390 = 6;
  /**
   * INDEX_391 is the last of the 392 INDEX constants and holds 42. That is one below INDEX_8's 43,
   * so the run from INDEX_277 and the run from INDEX_8 meet without overlapping.
   */
  public static final int INDEX_391 = 42;
  /**
   * STYLEABLE_0 has 29 elements in strictly ascending order, so its valid positions are 0 to 28:
   * STYLEABLE_0[0] is 2130968651 and STYLEABLE_0[28] is 2130969893. Each STYLEABLE field is final
   * only as a reference, and its elements stay writable. All readers share the one array built at
   * initialization, so a write made through any reader is seen by every other.
   */
  public static final int[] STYLEABLE_0 = { 2130968651, 2130968658, 2130968659, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968984, 2130969007, 2130969008, 2130969039, 2130969162, 2130969170, 2130969176, 2130969177, 2130969181, 2130969201, 2130969223, 2130969369, 2130969545, 2130969602, 2130969610, 2130969611, 2130969742, 2130969746, 2130969879, 2130969893 };
  /**
   * STYLEABLE_1 holds one element, so only position 0 is valid. Its value 16842931 is also the
   * first element of STYLEABLE_42, STYLEABLE_67 and STYLEABLE_100, yet each of these is a separate
   * array object.
   */
  public static final int[] STYLEABLE_1 = { 16842931 };
  public static final int[] STYLEABLE_2 = { 16843071 };
  /**
   * STYLEABLE_3 is empty, so its length is 0 and a for-each loop over it runs no iterations.
   * Reading any position, even 0, throws ArrayIndexOutOfBoundsException. It is still a non-null
   * array, so a null check on it passes.
   */
  public static final int[] STYLEABLE_3 = {};
  public static final int[] STYLEABLE_4 = { 2130968651, 2130968658, 2130968817, 2130969162, 2130969746, 2130969893 };
  public static final int[] STYLEABLE_5 = { 2130969068, 2130969207 };
  /**
   * The values fall in two numeric bands, one near 16.8 million and one near 2.13 billion. Where
   * an array mixes them, as STYLEABLE_6 does, the smaller band comes first and each band is
   * ascending: here 16842994 at position 0, then 2130968724 onward.
   */
  public static final int[] STYLEABLE_6 = { 16842994, 2130968724, 2130968727, 2130969357, 2130969358, 2130969540, 2130969681, 2130969689 };
  /**
   * STYLEABLE_7 and STYLEABLE_122 hold the same six values in the same order but are two distinct
   * arrays. STYLEABLE_7 == STYLEABLE_122 is false while Arrays.equals on them is true, and a write
   * into one leaves the other unchanged.
   */
  public static final int[] STYLEABLE_7 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  public static final int[] STYLEABLE_8 = { 16842960, 16843161 };
  public static final int[] STYLEABLE_9 = { 16843161, 16843849, 16843850, 16843851 };
  public static final int[] STYLEABLE_10 = { 16842964, 16843919, 16844096, 2130969039, 2130969069, 2130969346, 2130969347, 2130969348, 2130969732 };
  public static final int[] STYLEABLE_11 = { 2130969723, 2130969724, 2130969728, 2130969729 };
  public static final int[] STYLEABLE_12 = { 2130969341, 2130969342, 2130969343 };
  /**
   * STYLEABLE_13 is empty like STYLEABLE_3, but each empty initializer creates its own array. The
   * two therefore compare unequal with ==, even though Arrays.equals reports them equal.
   */
  public static final int[] STYLEABLE_13 = {};
  public static final int[] STYLEABLE_14 = { 16843033, 2130969711, 2130969876, 2130969877 };
  public static final int[] STYLEABLE_15 = { 16843074, 2130969870, 2130969871, 2130969872 };
  public static final int[] STYLEABLE_16 = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
  public static final int[] STYLEABLE_17 = { 16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130969020, 2130969021, 2130969022, 2130969023, 2130969025, 2130969026, 2130969027, 2130969028, 2130969043, 2130969103, 2130969139, 2130969148, 2130969249, 2130969350, 2130969789, 2130969844 };
  /**
   * STYLEABLE_18 has well over a hundred elements in ascending order, from 16842839 at position 0
   * to 2130969970 at the end. java.util.Arrays.binarySearch gives a defined result on an int array
   * only while it is sorted ascending, so inserting a value out of order would break any such
   * search on this array.
   */
  public static final int[] STYLEABLE_18 = { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968619, 2130968620, 2130968621, 2130968622, 2130968643, 2130968697, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968729, 2130968730, 2130968763, 2130968774, 2130968830, 2130968831, 2130968832, 2130968834, 2130968835, 2130968836, 2130968837, 2130968862, 2130968864, 2130968886, 2130968919, 2130969004, 2130969005, 2130969006, 2130969010, 2130969015, 2130969032, 2130969033, 2130969036, 2130969037, 2130969038, 2130969176, 2130969194, 2130969353, 2130969354, 2130969355, 2130969356, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969573, 2130969574, 2130969575, 2130969601, 2130969603, 2130969618, 2130969620, 2130969621, 2130969622, 2130969652, 2130969655, 2130969656, 2130969657, 2130969699, 2130969700, 2130969753, 2130969812, 2130969814, 2130969815, 2130969816, 2130969818, 2130969819, 2130969820, 2130969821, 2130969832, 2130969833, 2130969896, 2130969897, 2130969899, 2130969900, 2130969947, 2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970 };
  public static final int[] STYLEABLE_19 = { 2130968652, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130969178, 2130969179, 2130969429, 2130969552, 2130969554, 2130969945, 2130969946 };
  public static final int[] STYLEABLE_20 = { 16843065, 2130969167, 2130969202, 2130969471, 2130969674, 2130969676, 2130969908, 2130969911, 2130969916 };
  public static final int[] STYLEABLE_21 = { 2130968618, 2130968660, 2130969039, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969171, 2130969466, 2130969544, 2130969566, 2130969568, 2130969569, 2130969632 };
  public static final int[] STYLEABLE_22 = { 16843072, 2130968894, 2130969217 };
  /**
   * STYLEABLE_23 has 24 elements, at positions 0 to 23. Its positions 14 to 20 hold exactly the
   * seven values of STYLEABLE_59, and its positions 21 and 22 hold the two values of STYLEABLE_82.
   * The same value therefore sits at different positions in different arrays: 2130969376 is at
   * position 14 here but at position 0 in STYLEABLE_59.
   */
  public static final int[] STYLEABLE_23 = { 16843039, 16843040, 16843840, 2130968660, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968689, 2130968690, 2130968691, 2130968692, 2130969155, 2130969376, 2130969377, 2130969378, 2130969566, 2130969568, 2130969569, 2130969572, 2130969661, 2130969669, 2130969673 };
  public static final int[] STYLEABLE_24 = { 2130968624 };
  public static final int[] STYLEABLE_25 = { 2130969617, 2130969672 };
  public static final int[] STYLEABLE_26 = { 16843071, 16843072, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968910, 2130968911, 2130968913, 2130968914, 2130968916 };
  public static final int[] STYLEABLE_27 = { 16843016, 2130968760, 2130968761, 2130968762 };
  public static final int[] STYLEABLE_28 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968766, 2130968767, 2130968771, 2130968772, 2130968775, 2130968776, 2130968777, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968790, 2130968791, 2130968792, 2130968794, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130969055, 2130969168, 2130969182, 2130969186, 2130969635, 2130969661, 2130969669, 2130969678, 2130969834, 2130969849 };
  public static final int[] STYLEABLE_29 = { 2130968765, 2130968786, 2130968787, 2130968788, 2130969658, 2130969690, 2130969691 };
  public static final int[] STYLEABLE_30 = { 2130969203, 2130969205, 2130969206 };
  public static final int[] STYLEABLE_31 = { 2130968806, 2130968809 };
  public static final int[] STYLEABLE_32 = { 2130968807, 2130969409, 2130969659 };
  public static final int[] STYLEABLE_33 = { 2130968821, 2130968822, 2130968823, 2130968917, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969086, 2130969150, 2130969432, 2130969646, 2130969648, 2130969733, 2130969879, 2130969881, 2130969882, 2130969889, 2130969892, 2130969895 };
  public static final int[] STYLEABLE_34 = { 2130969264, 2130969265 };
  public static final int[] STYLEABLE_35 = { 16843173, 16843551, 16844359, 2130968625, 2130969245 };
  public static final int[] STYLEABLE_36 = { 16843015, 2130968721, 2130968731, 2130968732 };
  /**
   * STYLEABLE_37 is ascending. It has 27 lower-band values, from 16842948 to 16843840, at
   * positions 0 to 26, then upper-band values from 2130968630 at position 27 up to 2130969952.
   */
  public static final int[] STYLEABLE_37 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968633, 2130968678, 2130968679, 2130968680, 2130968759, 2130968899, 2130968900, 2130969019, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969158, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969329, 2130969345, 2130969521, 2130969522, 2130969581, 2130969588, 2130969594, 2130969612, 2130969613, 2130969614, 2130969919, 2130969921, 2130969923, 2130969952 };
  /**
   * STYLEABLE_38 shares many values with STYLEABLE_37 but not their positions. Position 1 holds
   * 16842965 here and 16842960 in STYLEABLE_37, so a position taken from one array does not carry
   * over to the other.
   */
  public static final int[] STYLEABLE_38 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968678, 2130968679, 2130968680, 2130968759, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968896, 2130968899, 2130968900, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969158, 2130969257, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969329, 2130969337, 2130969345 };
  public static final int[] STYLEABLE_39 = { 2130968902, 2130969593 };
  /**
   * STYLEABLE_40 matches STYLEABLE_37 through position 12, then inserts 16843189 and 16843190 at
   * positions 13 and 14. The value 16843551, at position 13 in STYLEABLE_37, moves to position 15
   * here.
   */
  public static final int[] STYLEABLE_40 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968633, 2130968678, 2130968679, 2130968680, 2130968759, 2130968895, 2130968899, 2130968900, 2130969002, 2130969019, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969158, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969311, 2130969312, 2130969313, 2130969314, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969329, 2130969345, 2130969521, 2130969522, 2130969581, 2130969588, 2130969594, 2130969614, 2130969921, 2130969923 };
  public static final int[] STYLEABLE_41 = { 2130969244, 2130969731 };
  public static final int[] STYLEABLE_42 = { 16842931, 2130969260, 2130969261, 2130969263, 2130969315, 2130969327, 2130969328 };
  public static final int[] STYLEABLE_43 = { 2130968641, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968985, 2130968986, 2130968987, 2130969468 };
  public static final int[] STYLEABLE_44 = { 2130968639, 2130968640, 2130968677, 2130968829, 2130969024, 2130969154, 2130969698, 2130969855 };
  public static final int[] STYLEABLE_45 = { 2130969039 };
  public static final int[] STYLEABLE_46 = { 2130968820, 2130969039, 2130969079, 2130969080, 2130969168, 2130969678, 2130969682 };
  public static final int[] STYLEABLE_47 = { 2130968681, 2130968682 };
  public static final int[] STYLEABLE_48 = { 16842766, 2130968660, 2130968661, 2130968696, 2130969039, 2130969055, 2130969094, 2130969095, 2130969168, 2130969180, 2130969431, 2130969608, 2130969635, 2130969661, 2130969669, 2130969678, 2130969939 };
  /**
   * STYLEABLE_49 holds only 2130968681, the first element of STYLEABLE_47. Position 1 exists in
   * STYLEABLE_47, where it holds 2130968682, but reading position 1 here throws.
   */
  public static final int[] STYLEABLE_49 = { 2130968681 };
  public static final int[] STYLEABLE_50 = { 2130969234, 2130969351 };
  public static final int[] STYLEABLE_51 = { 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146 };
  public static final int[] STYLEABLE_52 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969138, 2130969147, 2130969148, 2130969149, 2130969928 };
  public static final int[] STYLEABLE_53 = { 16843017, 16843264, 2130969152 };
  public static final int[] STYLEABLE_54 = { 16842755, 16842960, 16842961 };
  /**
   * STYLEABLE_55 is STYLEABLE_54 without its middle element 16842960. Position 1 holds 16842961
   * here but 16842960 in STYLEABLE_54, and position 2 exists only in STYLEABLE_54.
   */
  public static final int[] STYLEABLE_55 = { 16842755, 16842961 };
  public static final int[] STYLEABLE_56 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
  public static final int[] STYLEABLE_57 = { 16843173, 16844052 };
  public static final int[] STYLEABLE_58 = { 2130968627, 2130968693, 2130968715, 2130968918, 2130968975, 2130969195, 2130969196, 2130969197, 2130969198, 2130969564, 2130969637, 2130969638, 2130969642, 2130969954 };
  /**
   * STYLEABLE_59's seven values reappear in the same order at positions 14 to 20 of STYLEABLE_23.
   * The two are separate arrays, so changing an element in one leaves the other as it was.
   */
  public static final int[] STYLEABLE_59 = { 2130969376, 2130969377, 2130969378, 2130969566, 2130969568, 2130969569, 2130969572 };
  public static final int[] STYLEABLE_60 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968977, 2130969153, 2130969521, 2130969523, 2130969919, 2130969921, 2130969923 };
  public static final int[] STYLEABLE_61 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968977, 2130969153, 2130969521, 2130969523, 2130969921, 2130969923, 2130969956, 2130969957, 2130969958, 2130969959, 2130969960 };
  public static final int[] STYLEABLE_62 = { 2130968977, 2130969019, 2130969153, 2130969242, 2130969523, 2130969581, 2130969583, 2130969584, 2130969585, 2130969586, 2130969692, 2130969921 };
  /**
   * STYLEABLE_63 and STYLEABLE_61 both have 21 elements and agree on positions 0 to 15. From
   * position 16 they are offset by one: STYLEABLE_63 holds 2130969955 to 2130969959 and
   * STYLEABLE_61 holds 2130969956 to 2130969960, so position 16 reads 2130969955 here and
   * 2130969956 there.
   */
  public static final int[] STYLEABLE_63 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968977, 2130969153, 2130969521, 2130969523, 2130969921, 2130969923, 2130969955, 2130969956, 2130969957, 2130969958, 2130969959 };
  public static final int[] STYLEABLE_64 = { 2130969153, 2130969523, 2130969524, 2130969525, 2130969555, 2130969557, 2130969558, 2130969925, 2130969926, 2130969927, 2130969949, 2130969950, 2130969951 };
  public static final int[] STYLEABLE_65 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968678, 2130968679, 2130968680, 2130968759, 2130968899, 2130968900, 2130969158, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969329, 2130969345, 2130969430, 2130969434, 2130969470, 2130969474 };
  public static final int[] STYLEABLE_66 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969008, 2130969013, 2130969464, 2130969677 };
  public static final int[] STYLEABLE_67 = { 16842931, 16842996, 16842997, 16843137 };
  public static final int[] STYLEABLE_68 = { 2130969200, 2130969204 };
  public static final int[] STYLEABLE_69 = { 16843436, 16843437 };
  public static final int[] STYLEABLE_70 = { 2130968653, 2130968654, 2130968655, 2130968656 };
  public static final int[] STYLEABLE_71 = { 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386 };
  public static final int[] STYLEABLE_72 = { 16843296, 16843916, 2130969685, 2130969686, 2130969687, 2130969688 };
  public static final int[] STYLEABLE_73 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661, 2130968927, 2130969039, 2130969181, 2130969183, 2130969184, 2130969185, 2130969187, 2130969188, 2130969635, 2130969661, 2130969669, 2130969734, 2130969735, 2130969894 };
  public static final int[] STYLEABLE_74 = { 16842766, 2130968764, 2130969658, 2130969691 };
  /**
   * STYLEABLE_75 ends with 2130969973. Every literal in these arrays fits an int because each is
   * below Integer.MAX_VALUE, 2147483647; a decimal literal above that would be a compile error in
   * an int[] initializer.
   */
  public static final int[] STYLEABLE_75 = { 16843277, 2130968990, 2130968991, 2130968992, 2130968993, 2130969550, 2130969619, 2130969971, 2130969972, 2130969973 };
  public static final int[] STYLEABLE_76 = { 16843191, 16843192, 16843193, 16843194, 2130969215, 2130969227, 2130969228, 2130969235, 2130969236, 2130969240 };
  public static final int[] STYLEABLE_77 = { 16843237, 2130968743, 2130968766, 2130968768, 2130968769, 2130968770, 2130968771, 2130969635, 2130969661, 2130969669, 2130969725, 2130969734, 2130969735 };
  public static final int[] STYLEABLE_78 = { 16843015, 2130968721, 2130968723, 2130968725, 2130968726, 2130968731, 2130968758, 2130968773, 2130969057, 2130969064, 2130969942 };
  public static final int[] STYLEABLE_79 = { 2130969726, 2130969727 };
  public static final int[] STYLEABLE_80 = { 2130969009, 2130969011, 2130969012, 2130969014, 2130969250 };
  public static final int[] STYLEABLE_81 = { 2130968731, 2130969942 };
  /**
   * STYLEABLE_82 holds the same two values found at positions 21 and 22 of STYLEABLE_23. Both
   * values also appear together in several longer arrays, each time at its own positions.
   */
  public static final int[] STYLEABLE_82 = { 2130969661, 2130969669 };
  public static final int[] STYLEABLE_83 = { 2130969858, 2130969859, 2130969860, 2130969912, 2130969913, 2130969914 };
  public static final int[] STYLEABLE_84 = { 16843958, 16844159, 2130969350 };
  /**
   * STYLEABLE_84 and STYLEABLE_85 differ only at position 0, where they hold 16843958 and
   * 16842804. Positions 1 and 2 match, and both arrays stay ascending.
   */
  public static final int[] STYLEABLE_85 = { 16842804, 16844159, 2130969350 };
  public static final int[] STYLEABLE_86 = { 2130968808, 2130969243 };
  public static final int[] STYLEABLE_87 = { 2130969370, 2130969372, 2130969544, 2130969743, 2130969880 };
  public static final int[] STYLEABLE_88 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  public static final int[] STYLEABLE_89 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968626, 2130968903, 2130969187, 2130969188, 2130969553, 2130969675, 2130969902 };
  public static final int[] STYLEABLE_90 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969607, 2130969736 };
  public static final int[] STYLEABLE_91 = { 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480 };
  public static final int[] STYLEABLE_92 = { 2130968630, 2130968633, 2130969019, 2130969520, 2130969522, 2130969581, 2130969612, 2130969613, 2130969614, 2130969921 };
  public static final int[] STYLEABLE_93 = { 2130969556, 2130969559 };
  public static final int[] STYLEABLE_94 = { 2130968636, 2130968976, 2130969257, 2130969481, 2130969521, 2130969679 };
  public static final int[] STYLEABLE_95 = { 2130968994, 2130969258 };
  public static final int[] STYLEABLE_96 = { 2130969786, 2130969787, 2130969788 };
  public static final int[] STYLEABLE_97 = { 16843093, 16843097, 16843173, 2130969375, 2130969661 };
  public static final int[] STYLEABLE_98 = { 2130968660, 2130969039, 2130969213, 2130969214, 2130969219, 2130969220, 2130969224, 2130969225, 2130969226, 2130969238, 2130969239, 2130969240, 2130969248, 2130969465 };
  public static final int[] STYLEABLE_99 = { 2130969161, 2130969222, 2130969467, 2130969566, 2130969572 };
  /**
   * STYLEABLE_100 has 35 elements, at positions 0 to 34. Its four lower-band values fill positions
   * 0 to 3, and the upper band begins at position 4 with 2130968699.
   */
  public static final int[] STYLEABLE_100 = { 16842931, 16842964, 16842973, 16843039, 2130968699, 2130969011, 2130969012, 2130969030, 2130969039, 2130969161, 2130969214, 2130969216, 2130969218, 2130969219, 2130969220, 2130969221, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969237, 2130969240, 2130969241, 2130969465, 2130969661, 2130969669, 2130969737, 2130969738, 2130969739, 2130969740, 2130969903 };
  public static final int[] STYLEABLE_101 = { 2130968805, 2130969784 };
  public static final int[] STYLEABLE_102 = { 2130968642, 2130969016, 2130969017, 2130969018, 2130969349, 2130969426, 2130969433, 2130969526, 2130969548, 2130969561, 2130969636, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969904, 2130969905, 2130969906 };
  public static final int[] STYLEABLE_103 = { 16843126, 16843465, 2130969563 };
  public static final int[] STYLEABLE_104 = { 2130969722 };
  public static final int[] STYLEABLE_105 = { 16842972, 16843551, 2130969303, 2130969521, 2130969952 };
  public static final int[] STYLEABLE_106 = { 2130969409 };
  public static final int[] STYLEABLE_107 = { 2130969472, 2130969944 };
  public static final int[] STYLEABLE_108 = { 2130969565, 2130969571 };
  public static final int[] STYLEABLE_109 = { 16842948, 16842987, 16842993, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969259, 2130969634, 2130969697, 2130969712 };
  public static final int[] STYLEABLE_110 = { 2130969208 };
  public static final int[] STYLEABLE_111 = { 2130968688 };
  public static final int[] STYLEABLE_112 = { 16842804, 16843087, 16843088, 2130968995, 2130968998, 2130969039, 2130969151, 2130969169, 2130969544, 2130969734, 2130969735, 2130969878 };
  public static final int[] STYLEABLE_113 = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968631, 2130968632, 2130968644, 2130968810, 2130968893, 2130968997, 2130969156, 2130969161, 2130969169, 2130969189, 2130969256, 2130969615, 2130969616, 2130969649, 2130969650, 2130969651, 2130969741, 2130969750, 2130969941, 2130969953 };
  public static final int[] STYLEABLE_114 = { 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933 };
  public static final int[] STYLEABLE_115 = { 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130969661, 2130969669, 2130969734, 2130969735 };
  public static final int[] STYLEABLE_116 = { 16843039, 16843040, 16843840, 2130968660, 2130968683, 2130968921, 2130969661, 2130969669 };
  public static final int[] STYLEABLE_117 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969159, 2130969160, 2130969246, 2130969247, 2130969473, 2130969856, 2130969857, 2130969861, 2130969862, 2130969863, 2130969867, 2130969868, 2130969869, 2130969873, 2130969874, 2130969875, 2130969908, 2130969909, 2130969910, 2130969915 };
  public static final int[] STYLEABLE_118 = { 2130969694, 2130969695, 2130969696 };
  public static final int[] STYLEABLE_119 = { 16843039, 2130968613, 2130968634, 2130968657, 2130968660, 2130968661, 2130969039, 2130969427, 2130969661, 2130969669 };
  public static final int[] STYLEABLE_120 = { 16842930, 16843126, 16843131, 16843362, 2130969602 };
  public static final int[] STYLEABLE_121 = { 16842960, 2130968901 };
  public static final int[] STYLEABLE_122 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  public static final int[] STYLEABLE_123 = { 16843161 };
  public static final int[] STYLEABLE_124 = { 2130968999 };
  public static final int[] STYLEABLE_125 = { 16843044, 16843045, 16843074, 2130969680, 2130969705, 2130969751, 2130969752, 2130969754, 2130969864, 2130969865, 2130969866, 2130969907, 2130969917, 2130969918 };
  public static final int[] STYLEABLE_126 = { 2130969942 };
  public static final int[] STYLEABLE_127 = { 16842754, 16842994, 16843087 };
  /**
   * STYLEABLE_128 has 27 elements, and the first 22 are the unbroken run 2130969755 to 2130969776.
   * Up to position 21, each value equals 2130969755 plus its position. The run then skips
   * 2130969777 and 2130969780, so position 22 holds 2130969778 and that sum no longer holds.
   */
  public static final int[] STYLEABLE_128 = { 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969778, 2130969779, 2130969781, 2130969782, 2130969783 };
  public static final int[] STYLEABLE_129 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969139, 2130969148, 2130969789, 2130969844 };
  public static final int[] STYLEABLE_130 = { 2130969839 };
  /**
   * STYLEABLE_131 is ascending from 16842766 to 2130969749. Its upper-band values come in short
   * consecutive runs, such as the eleven values 2130968704 to 2130968714 at positions 7 to 17.
   */
  public static final int[] STYLEABLE_131 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969065, 2130969066, 2130969070, 2130969163, 2130969164, 2130969165, 2130969166, 2130969172, 2130969173, 2130969174, 2130969175, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969590, 2130969591, 2130969592, 2130969604, 2130969605, 2130969606, 2130969661, 2130969669, 2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969747, 2130969748, 2130969749 };
  public static final int[] STYLEABLE_132 = { 16842804, 2130969053, 2130969054 };
  public static final int[] STYLEABLE_133 = { 16842927, 16843072, 2130968722, 2130968818, 2130968819, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130969369, 2130969371, 2130969428, 2130969465, 2130969542, 2130969543, 2130969602, 2130969742, 2130969744, 2130969745, 2130969879, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969890, 2130969891 };
  public static final int[] STYLEABLE_134 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660 };
  public static final int[] STYLEABLE_135 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969919 };
  public static final int[] STYLEABLE_136 = { 16842960, 2130968650, 2130968897, 2130968898, 2130969034, 2130969258, 2130969518, 2130969581, 2130969713, 2130969920, 2130969922 };
  public static final int[] STYLEABLE_137 = { 2130968901, 2130969628, 2130969629, 2130969630, 2130969631 };
  public static final int[] STYLEABLE_138 = { 16842752, 16842970, 2130969567, 2130969570, 2130969854 };
  public static final int[] STYLEABLE_139 = { 16842964, 2130968660, 2130968661 };
  public static final int[] STYLEABLE_140 = { 16842948 };
  /**
   * STYLEABLE_141 is the last field. The arrays are created in the class's static initializer in
   * source order, the first time the class is initialized, for example on the first read of any
   * STYLEABLE field. Being final, no field is reassigned afterwards.
   */
  public static final int[] STYLEABLE_141 = { 16842960, 16842994, 16842995 };
}
