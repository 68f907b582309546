/*
 * Maps a magnitude to one of seven EarthQuakeLevel bands and builds drawables coloured for that
 * band. get picks the band using half-open ranges. Each band supplies its own level, background
 * and title colour resources through ColorUtils. The two factory methods wrap those colours in a
 * rounded rectangle or an oval, and colours are looked up again on every call rather than cached.
 */
package com.evtaza.func.module.earthquake;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.evtaza.func.R;

import app.backup.ColorUtils;
import app.backup.DimenUtils2;

/**
 * @desc: 地震小工具：绘制地震等级颜色和样式
 *
 */
public class EarthQuakeHelper {

   /**
    * Background for a quake card: a rectangle with 8dp corners filled with the band's background
    * colour. For example, level 5.2 falls in MODERATE_STRONG, so that band's bg colour is used.
    */
   public static Drawable createBgDrawable(float level) {
      GradientDrawable drawable = new GradientDrawable();
      drawable.setShape(GradientDrawable.RECTANGLE);
      drawable.setCornerRadius(DimenUtils2.dp(8f));
      drawable.setColor(EarthQuakeLevel.get(level).bgColor());
      return drawable;
   }

   /**
    * Oval badge filled with the band's level colour. No size is set, so it takes the bounds of
    * whatever view draws it.
    */
   public static Drawable createLevelDrawable(float level) {
      GradientDrawable drawable = new GradientDrawable();
      drawable.setShape(GradientDrawable.OVAL);
      drawable.setColor(EarthQuakeLevel.get(level).levelColor());
      return drawable;
   }

   /**
    * @desc: 地震分类
    * <p>
    * 1. 超微型地震
    * 2. 微震
    * 3. 有感地震
    * 4. 中强地震
    * 5. 强震
    * 6. 巨大地震
    * 7. 特大地震
    */
   public enum EarthQuakeLevel {
      /**
       * Constant order matches level(), running from ULTRA_MICRO at 0 to HUGE at 6. Each constant
       * reads the colour resources with the same index.
       */
      ULTRA_MICRO {
         @Override
         public int levelColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_color_level_0);
         }

         @Override
         public int bgColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_bg_color_level_0);
         }

         @Override
         public int titleColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_title_color_level_0);
         }

         @Override
         public int level() {
            return 0;
         }
      },
      MICRO {
         @Override
         public int levelColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_color_level_1);
         }

         @Override
         public int bgColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_bg_color_level_1);
         }

         @Override
         public int titleColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_title_color_level_1);
         }

         @Override
         public int level() {
            return 1;
         }
      },
      FELT {
         @Override
         public int levelColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_color_level_2);
         }

         @Override
         public int bgColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_bg_color_level_2);
         }

         @Override
         public int titleColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_title_color_level_2);
         }

         @Override
         public int level() {
            return 2;
         }
      },
      MODERATE_STRONG {
         @Override
         public int levelColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_color_level_3);
         }

         @Override
         public int bgColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_bg_color_level_3);
         }

         @Override
         public int titleColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_title_color_level_3);
         }

         @Override
         public int level() {
            return 3;
         }
      },
      STRONG {
         @Override
         public int levelColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_color_level_4);
         }

         @Override
         public int bgColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_bg_color_level_4);
         }

         @Override
         public int titleColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_title_color_level_4);
         }

         @Override
         public int level() {
            return 4;
         }
      },
      GREAT {
         @Override
         public int levelColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_color_level_5);
         }

         @Override
         public int bgColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_bg_color_level_5);
         }

         @Override
         public int titleColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_title_color_level_5);
         }

         @Override
         public int level() {
            return 5;
         }
      },
      HUGE {
         @Override
         public int levelColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_color_level_6);
         }

         @Override
         public int bgColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_bg_color_level_6);
         }

         @Override
         public int titleColor() {
            return ColorUtils.getColor(R.color.fun_kit_earth_quake_title_color_level_6);
         }

         @Override
         public int level() {
            return 6;
         }
      },
      /**
       * The semicolon ends the constant list so the static get and the abstract methods below can
       * follow.
       */
      ;

      /**
       * Bands are half-open [low, high): below 1, 1 to 3, 3 to 4.5, 4.5 to 6, 6 to 7, 7 to 8, and
       * 8 or more. So 4.5 is MODERATE_STRONG, 4.49 is FELT and 8.0 is HUGE. Negative values fall
       * into ULTRA_MICRO.
       */
      public static EarthQuakeLevel get(float level) {
         if (level < 1) {
            return ULTRA_MICRO;
         }

         // The lower-bound checks repeat what the earlier returns already guarantee; only each
         // upper bound decides the band.
         if (level >= 1 && level < 3) {
            return MICRO;
         }

         if (level >= 3 && level < 4.5f) {
            return FELT;
         }

         if (level >= 4.5f && level < 6) {
            return MODERATE_STRONG;
         }

         if (level >= 6 && level < 7) {
            return STRONG;
         }

         if (level >= 7 && level < 8) {
            return GREAT;
         }

         // Reached for 8 and above, and also for NaN, which fails every comparison above.
         return HUGE;
      }

      /**
       * Every constant must implement all four methods. Adding a band means adding a constant, its
       * colour resources and a range in get.
       */
      abstract public int levelColor();
      abstract public int bgColor();
      abstract public int titleColor();
      /**
       * Returns the band index from 0 to 6, not the magnitude.
       */
      abstract public int level();
   }
}
