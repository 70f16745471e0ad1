#!/usr/bin/env bash
# Run by Maven at generate-sources in target/: unpacks the copied AARs' classes into classes/ (test-only
# ones into test-classes/), makes R and app.ap_ with aapt, and writes Robolectric's test_config.properties.
# Arguments: framework-res.apk, the app's package.
set -e
base=$(cd .. && pwd)
res=(); pkgs=()
for scope in main test; do
  out=$PWD/classes; [ $scope = test ] && out=$PWD/test-classes
  mkdir -p $out
  for aar in $PWD/aar/$scope/*.aar; do
    d=${aar%.aar}; mkdir -p $d; (cd $d && jar xf $aar)
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && (cd $out && jar xf $j); done
    [ $scope = main ] || continue
    [ -d $d/res ] && res+=(-S $d/res)
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  done
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M $base/src/main/AndroidManifest.xml -S $base/src/main/res "${res[@]}" \
  -I $1 --extra-packages $(IFS=:; echo "${pkgs[*]}") -J generated-sources/r -F $PWD/app.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  $base/src/main/AndroidManifest.xml $PWD/app.ap_ $2 > test-classes/com/android/tools/test_config.properties
