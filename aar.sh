#!/bin/sh
# Unpack AARs (copied to target/aar/{main,test} by maven-dependency-plugin), patch their res for aapt v1,
# build target/resources.ap_ with aapt v1, compile the library R classes into target/classes.
set -e
T=target A=target/aar X=target/aarx FW=/usr/share/android-framework-res/framework-res.apk
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' $1 | head -1; }
APP=$(pkg src/main/AndroidManifest.xml)
rm -rf $X $T/gen && mkdir -p $X $T/gen $T/classes $T/test-classes/com/android/tools
RES= PKGS=
for f in $A/main/*.aar $A/test/*.aar; do
  [ -f "$f" ] || continue
  d=$X/$(basename $f .aar); unzip -qo $f -d $d
  case $f in $A/test/*) out=$T/test-classes;; *) out=$T/classes;; esac
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f $j ] && unzip -qo $j -d $out
  done
  [ -d $d/res ] && RES="$RES -S $d/res"
  [ -s $d/R.txt ] && PKGS="$PKGS $(pkg $d/AndroidManifest.xml)=${d#$X/}"
done
# aapt v1 (Android 10) cannot read some things aapt2-era libraries contain:
rm -rf $X/*/res/*-v3[0-9]*                            # qualifiers > API 29 use attrs missing from framework-res 29
sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\([<"]\\)|\2\\1|g#p' $X/*/res/values/values.xml > $T/macros.sed
find $X/*/res -name '*.xml' | xargs -r sed -i -f $T/macros.sed -e '/<macro /d' \
  -e 's#<id name=#<item type="id" name=#' \
  -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#' \
  -e 's#<attr format="[a-z|]*" name="android:#<attr name="android:#' \
  -e 's#name="android:lStar"#format="float" name="android_lStar"#'
find $X/*/res -name '*.xml' ! -path '*/values*' | xargs -r sed -i 's#"@id/#"@+id/#g'   # forward refs
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -I $FW \
  -F $T/resources.ap_ -J $T --output-text-symbols $T     # R.txt is only written together with -J (R.java)
# The app's own R is hand-written. Each library gets an R with the names of its R.txt and the final ids from target/R.txt
for p in $PKGS; do
  f=$X/${p#*=}/R.txt p=${p%=*}; o=$T/gen/$(echo $p | tr . /)
  mkdir -p $o && awk -v p=$p 'NR==FNR { k = $2 " " $3; sub(/^[^ ]+ [^ ]+ [^ ]+ /, ""); v[k] = $0; next }
    ($2 " " $3) in v { c[$2] = c[$2] "    public static final " $1 " " $3 " = " v[$2 " " $3] ";\n" }
    END { print "package " p ";\npublic final class R {"; for (t in c) print "  public static final class " t " {\n" c[t] "  }"; print "}" }' \
    $T/R.txt $f > $o/R.java
done
javac -nowarn --release 17 -d $T/classes $(find $T/gen -name R.java)
# the hand-written R must agree with the table (public.xml) for every entry that the code reads
grep -rhoE '(^|[^.A-Za-z0-9_])R\.[a-z]+\.[A-Za-z0-9_]+' src/main/java --include=*.kt --include=*.java | sed 's/.*R\.//' | sort -u > $T/R.used
awk 'FILENAME == ARGV[1] { used[$1] = 1; next }
  FILENAME == ARGV[2] { ok[$2 " " $3 " " $4] = 1; next }
  / class / { for (i = 1; i < NF; i++) if ($i == "class") t = $(i + 1) }
  / int [A-Za-z0-9_]+ *= *0x/ { s = $0; sub(/.* int /, "", s); split(s, a, /[ =;]+/)
    if ((t "." a[1]) in used && !((t " " a[1] " " tolower(a[2])) in ok)) { print "R.java: " t "." a[1] " = " a[2] " differs from aapt"; bad = 1 } }
  END { exit bad }' $T/R.used $T/R.txt src/main/java/$(echo $APP | tr . /)/R.java
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  $PWD/$T/resources.ap_ $PWD/src/main/AndroidManifest.xml $APP > $T/test-classes/com/android/tools/test_config.properties
