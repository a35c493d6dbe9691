/*
 * Turns a fixed JSON catalogue of font families into domain objects that the rest of the app can
 * query. The catalogue is a raw string literal inside the single method. That method hands the
 * string to the kotlinx.serialization decoder, which maps the array to a List<FontFamily>. Nothing
 * is cached: every call parses the whole string again and returns a new list whose order matches
 * the array, alphabetical by family name. No shared state is kept and calls can be made in any
 * order from any thread. Every decoding failure surfaces to the caller as an exception.
 */
package com.brivirel.logomaker.shared.data.font

import com.brivirel.logomaker.shared.domain.entity.fontFamily.FontFamily
import kotlinx.serialization.json.Json

/**
 * A stateless singleton, so loadFontFamilies can be called directly on the object without creating
 * or injecting anything; callers that need the list often should keep the result rather than call
 * again.
 */
object FontFamiliesSupplier {

    /**
     * Decodes the bundled font family list from its embedded JSON description.
     */
    fun loadFontFamilies(): List<FontFamily> {
        // Each array element describes one family. "fontFamily" is the display name and "regular"
        // is always present, holding "fontPath" (the font file name) and "fontName". The optional
        // "bold", "italic" and "boldItalic" blocks appear in any mix, for example regular plus
        // italic only, or regular, bold and italic with no boldItalic. "fontFamilyMetadata"
        // carries a "tags" array, empty in every entry, and the "isProFont" flag. The fontName
        // cannot be derived from the file name: the Arvo regular file "Arvo-Regular.ttf" has the
        // fontName "Arvo". Key order inside an object does not matter to the decoder. Because this
        // is a Kotlin raw string, escapes are not processed and a "$" in any added name would
        // start a string template.
        val json = """[
   {
      "bold":{
         "fontPath":"AbhayaLibre-Bold.ttf",
         "fontName":"AbhayaLibre-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"AbhayaLibre-Regular.ttf",
         "fontName":"AbhayaLibre-Regular"
      },
      "fontFamily":"Abhaya Libre"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"AbrilFatface-Regular.ttf",
         "fontName":"AbrilFatface-Regular"
      },
      "fontFamily":"Abril Fatface"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Aclonica-Regular.ttf",
         "fontName":"Aclonica-Regular"
      },
      "fontFamily":"Aclonica"
   },
   {
      "boldItalic":{
         "fontPath":"Alegreya-BoldItalic.ttf",
         "fontName":"Alegreya-BoldItalic"
      },
      "italic":{
         "fontPath":"Alegreya-Italic.ttf",
         "fontName":"Alegreya-Italic"
      },
      "bold":{
         "fontPath":"Alegreya-Bold.ttf",
         "fontName":"Alegreya-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Alegreya-Regular.ttf",
         "fontName":"Alegreya-Regular"
      },
      "fontFamily":"Alegreya"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"AllertaStencil-Regular.ttf",
         "fontName":"AllertaStencil-Regular"
      },
      "fontFamily":"Allerta Stencil"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Allura-Regular.ttf",
         "fontName":"Allura-Regular"
      },
      "fontFamily":"Allura"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"AlmendraSC-Regular.ttf",
         "fontName":"AlmendraSC-Regular"
      },
      "fontFamily":"Almendra SC"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Anton-Regular.ttf",
         "fontName":"Anton-Regular"
      },
      "fontFamily":"Anton"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Arbutus-Regular.ttf",
         "fontName":"Arbutus-Regular"
      },
      "fontFamily":"Arbutus"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"ArchivoBlack-Regular.ttf",
         "fontName":"ArchivoBlack-Regular"
      },
      "fontFamily":"Archivo Black"
   },
   {
      "boldItalic":{
         "fontPath":"Arvo-BoldItalic.ttf",
         "fontName":"Arvo-BoldItalic"
      },
      "italic":{
         "fontPath":"Arvo-Italic.ttf",
         "fontName":"Arvo-Italic"
      },
      "bold":{
         "fontPath":"Arvo-Bold.ttf",
         "fontName":"Arvo-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Arvo-Regular.ttf",
         "fontName":"Arvo"
      },
      "fontFamily":"Arvo"
   },
   {
      "bold":{
         "fontPath":"Atma-Bold.ttf",
         "fontName":"Atma-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Atma-Regular.ttf",
         "fontName":"Atma-Regular"
      },
      "fontFamily":"Atma"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Audiowide-Regular.ttf",
         "fontName":"Audiowide-Regular"
      },
      "fontFamily":"Audiowide"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"AutourOne-Regular.ttf",
         "fontName":"AutourOne-Regular"
      },
      "fontFamily":"Autour One"
   },
   {
      "boldItalic":{
         "fontPath":"AveriaLibre-BoldItalic.ttf",
         "fontName":"AveriaLibre-BoldItalic"
      },
      "italic":{
         "fontPath":"AveriaLibre-Italic.ttf",
         "fontName":"AveriaLibre-Italic"
      },
      "bold":{
         "fontPath":"AveriaLibre-Bold.ttf",
         "fontName":"AveriaLibre-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"AveriaLibre-Regular.ttf",
         "fontName":"AveriaLibre-Regular"
      },
      "fontFamily":"Averia Libre"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Bangers-Regular.ttf",
         "fontName":"Bangers-Regular"
      },
      "fontFamily":"Bangers"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Belgrano-Regular.ttf",
         "fontName":"Belgrano-Regular"
      },
      "fontFamily":"Belgrano"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Bevan-Regular.ttf",
         "fontName":"Bevan-Regular"
      },
      "fontFamily":"Bevan"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"BlackAndWhitePicture-Regular.ttf",
         "fontName":"BlackAndWhitePicture-Regular"
      },
      "fontFamily":"Black And White Picture"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"BlackOpsOne-Regular.ttf",
         "fontName":"BlackOpsOne-Regular"
      },
      "fontFamily":"Black Ops One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Boogaloo-Regular.ttf",
         "fontName":"Boogaloo-Regular"
      },
      "fontFamily":"Boogaloo"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"BowlbyOneSC-Regular.ttf",
         "fontName":"BowlbyOneSC-Regular"
      },
      "fontFamily":"Bowlby One SC"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Butcherman-Regular.ttf",
         "fontName":"Butcherman-Regular"
      },
      "fontFamily":"Butcherman"
   },
   {
      "boldItalic":{
         "fontPath":"Cabin-BoldItalic.ttf",
         "fontName":"Cabin-BoldItalic"
      },
      "italic":{
         "fontPath":"Cabin-Italic.ttf",
         "fontName":"Cabin-Italic"
      },
      "bold":{
         "fontPath":"Cabin-Bold.ttf",
         "fontName":"Cabin-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Cabin-Regular.ttf",
         "fontName":"Cabin-Regular"
      },
      "fontFamily":"Cabin"
   },
   {
      "boldItalic":{
         "fontPath":"Cabin_Condensed-BoldItalic.ttf",
         "fontName":"CabinCondensed-BoldItalic"
      },
      "italic":{
         "fontPath":"Cabin_Condensed-Italic.ttf",
         "fontName":"CabinCondensed-Italic"
      },
      "bold":{
         "fontPath":"Cabin_Condensed-Bold.ttf",
         "fontName":"CabinCondensed-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Cabin_Condensed-Regular.ttf",
         "fontName":"CabinCondensed-Regular"
      },
      "fontFamily":"Cabin Condensed"
   },
   {
      "boldItalic":{
         "fontPath":"Cabin_SemiCondensed-BoldItalic.ttf",
         "fontName":"CabinSemiCondensed-BoldItalic"
      },
      "italic":{
         "fontPath":"Cabin_SemiCondensed-Italic.ttf",
         "fontName":"CabinSemiCondensed-Italic"
      },
      "bold":{
         "fontPath":"Cabin_SemiCondensed-Bold.ttf",
         "fontName":"CabinSemiCondensed-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Cabin_SemiCondensed-Regular.ttf",
         "fontName":"CabinSemiCondensed-Regular"
      },
      "fontFamily":"Cabin SemiCondensed"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"CaesarDressing-Regular.ttf",
         "fontName":"CaesarDressing"
      },
      "fontFamily":"Caesar Dressing"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Cambo-Regular.ttf",
         "fontName":"Cambo-Regular"
      },
      "fontFamily":"Cambo"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Capriola-Regular.ttf",
         "fontName":"Capriola-Regular"
      },
      "fontFamily":"Capriola"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"CarterOne-Regular.ttf",
         "fontName":"CarterOne"
      },
      "fontFamily":"Carter One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"CevicheOne-Regular.ttf",
         "fontName":"CevicheOne-Regular"
      },
      "fontFamily":"Ceviche One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Chango-Regular.ttf",
         "fontName":"Chango-Regular"
      },
      "fontFamily":"Chango"
   },
   {
      "bold":{
         "fontPath":"Chathura-Bold.ttf",
         "fontName":"Chathura-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Chathura-Regular.ttf",
         "fontName":"Chathura-Regular"
      },
      "fontFamily":"Chathura"
   },
   {
      "italic":{
         "fontPath":"ChauPhilomeneOne-Italic.ttf",
         "fontName":"ChauPhilomeneOne-Italic"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"ChauPhilomeneOne-Regular.ttf",
         "fontName":"ChauPhilomeneOne-Regular"
      },
      "fontFamily":"Chau Philomene One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"ChelaOne-Regular.ttf",
         "fontName":"ChelaOne-Regular"
      },
      "fontFamily":"Chela One"
   },
   {
      "boldItalic":{
         "fontPath":"Chivo-BoldItalic.ttf",
         "fontName":"Chivo-BoldItalic"
      },
      "italic":{
         "fontPath":"Chivo-Italic.ttf",
         "fontName":"Chivo-Italic"
      },
      "bold":{
         "fontPath":"Chivo-Bold.ttf",
         "fontName":"Chivo-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Chivo-Regular.ttf",
         "fontName":"Chivo-Regular"
      },
      "fontFamily":"Chivo"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Codystar-Regular.ttf",
         "fontName":"Codystar"
      },
      "fontFamily":"Codystar"
   },
   {
      "bold":{
         "fontPath":"Comfortaa-Bold.ttf",
         "fontName":"Comfortaa-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Comfortaa-Regular.ttf",
         "fontName":"Comfortaa-Regular"
      },
      "fontFamily":"Comfortaa"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"ContrailOne-Regular.ttf",
         "fontName":"ContrailOne-Regular"
      },
      "fontFamily":"Contrail One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Copse-Regular.ttf",
         "fontName":"Copse"
      },
      "fontFamily":"Copse"
   },
   {
      "boldItalic":{
         "fontPath":"CormorantInfant-BoldItalic.ttf",
         "fontName":"CormorantInfant-BoldItalic"
      },
      "italic":{
         "fontPath":"CormorantInfant-Italic.ttf",
         "fontName":"CormorantInfant-Italic"
      },
      "bold":{
         "fontPath":"CormorantInfant-Bold.ttf",
         "fontName":"CormorantInfant-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"CormorantInfant-Regular.ttf",
         "fontName":"CormorantInfant-Regular"
      },
      "fontFamily":"Cormorant Infant"
   },
   {
      "italic":{
         "fontPath":"CreteRound-Italic.ttf",
         "fontName":"CreteRound-Italic"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"CreteRound-Regular.ttf",
         "fontName":"CreteRound-Regular"
      },
      "fontFamily":"Crete Round"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"CroissantOne-Regular.ttf",
         "fontName":"CroissantOne-Regular"
      },
      "fontFamily":"Croissant One"
   },
   {
      "bold":{
         "fontPath":"DancingScript-Bold.ttf",
         "fontName":"DancingScript-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"DancingScript-Regular.ttf",
         "fontName":"DancingScript-Regular"
      },
      "fontFamily":"Dancing Script"
   },
   {
      "bold":{
         "fontPath":"DeliusUnicase-Bold.ttf",
         "fontName":"DeliusUnicase-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"DeliusUnicase-Regular.ttf",
         "fontName":"DeliusUnicase-Regular"
      },
      "fontFamily":"Delius Unicase"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"DidactGothic-Regular.ttf",
         "fontName":"DidactGothic-Regular"
      },
      "fontFamily":"Didact Gothic"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"DiplomataSC-Regular.ttf",
         "fontName":"DiplomataSC-Regular"
      },
      "fontFamily":"Diplomata SC"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"EmblemaOne-Regular.ttf",
         "fontName":"EmblemaOne-Regular"
      },
      "fontFamily":"Emblema One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"EricaOne-Regular.ttf",
         "fontName":"EricaOne-Regular"
      },
      "fontFamily":"Erica One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Esteban-Regular.ttf",
         "fontName":"Esteban"
      },
      "fontFamily":"Esteban"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Ewert-Regular.ttf",
         "fontName":"Ewert-Regular"
      },
      "fontFamily":"Ewert"
   },
   {
      "boldItalic":{
         "fontPath":"Exo-BoldItalic.ttf",
         "fontName":"Exo-BoldItalic"
      },
      "italic":{
         "fontPath":"Exo-Italic.ttf",
         "fontName":"Exo-Italic"
      },
      "bold":{
         "fontPath":"Exo-Bold.ttf",
         "fontName":"Exo-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Exo-Regular.ttf",
         "fontName":"Exo-Regular"
      },
      "fontFamily":"Exo"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Fascinate-Regular.ttf",
         "fontName":"Fascinate-Regular"
      },
      "fontFamily":"Fascinate"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"FascinateInline-Regular.ttf",
         "fontName":"FascinateInline-Regular"
      },
      "fontFamily":"Fascinate Inline"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"FasterOne-Regular.ttf",
         "fontName":"FasterOne-Regular"
      },
      "fontFamily":"Faster One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"FjallaOne-Regular.ttf",
         "fontName":"FjallaOne-Regular"
      },
      "fontFamily":"Fjalla One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Flamenco-Regular.ttf",
         "fontName":"Flamenco-Regular"
      },
      "fontFamily":"Flamenco"
   },
   {
      "bold":{
         "fontPath":"FrankRuhlLibre-Bold.ttf",
         "fontName":"FrankRuhlLibre-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"FrankRuhlLibre-Regular.ttf",
         "fontName":"FrankRuhlLibre-Regular"
      },
      "fontFamily":"Frank Ruhl Libre"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"FrederickatheGreat-Regular.ttf",
         "fontName":"FrederickatheGreat-Regular"
      },
      "fontFamily":"Fredericka the Great"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"FredokaOne-Regular.ttf",
         "fontName":"FredokaOne-Regular"
      },
      "fontFamily":"Fredoka One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Geo-Regular.ttf",
         "fontName":"Geo-Regular"
      },
      "fontFamily":"Geo"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Geostar-Regular.ttf",
         "fontName":"Geostar-Regular"
      },
      "fontFamily":"Geostar"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"GeostarFill-Regular.ttf",
         "fontName":"GeostarFill-Regular"
      },
      "fontFamily":"Geostar Fill"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"GiveYouGlory-Regular.ttf",
         "fontName":"GiveYouGlory"
      },
      "fontFamily":"Give You Glory"
   },
   {
      "bold":{
         "fontPath":"Glegoo-Bold.ttf",
         "fontName":"Glegoo-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Glegoo-Regular.ttf",
         "fontName":"Glegoo-Regular"
      },
      "fontFamily":"Glegoo"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"GoblinOne-Regular.ttf",
         "fontName":"GoblinOne"
      },
      "fontFamily":"Goblin One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"GochiHand-Regular.ttf",
         "fontName":"GochiHand-Regular"
      },
      "fontFamily":"Gochi Hand"
   },
   {
      "bold":{
         "fontPath":"Gorditas-Bold.ttf",
         "fontName":"Gorditas-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Gorditas-Regular.ttf",
         "fontName":"Gorditas-Regular"
      },
      "fontFamily":"Gorditas"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Graduate-Regular.ttf",
         "fontName":"Graduate-Regular"
      },
      "fontFamily":"Graduate"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"GravitasOne-Regular.ttf",
         "fontName":"GravitasOne"
      },
      "fontFamily":"Gravitas One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"GreatVibes-Regular.ttf",
         "fontName":"GreatVibes-Regular"
      },
      "fontFamily":"Great Vibes"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Gugi-Regular.ttf",
         "fontName":"Gugi-Regular"
      },
      "fontFamily":"Gugi"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"HanaleiFill-Regular.ttf",
         "fontName":"HanaleiFill-Regular"
      },
      "fontFamily":"Hanalei Fill"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"HennyPenny-Regular.ttf",
         "fontName":"HennyPenny-Regular"
      },
      "fontFamily":"Henny Penny"
   },
   {
      "italic":{
         "fontPath":"IMFellDWPica-Italic.ttf",
         "fontName":"IM_FELL_DW_Pica_Italic"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"IMFellDWPica-Regular.ttf",
         "fontName":"IM_FELL_DW_Pica_Roman"
      },
      "fontFamily":"IM FELL DW Pica"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"IMFellDoublePicaSC-Regular.ttf",
         "fontName":"IM_FELL_Double_Pica_SC"
      },
      "fontFamily":"IM FELL Double Pica SC"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Inder-Regular.ttf",
         "fontName":"Inder-Regular"
      },
      "fontFamily":"Inder"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"JacquesFrancoisShadow-Regular.ttf",
         "fontName":"JacquesFrancoisShadow-Regular"
      },
      "fontFamily":"Jacques Francois Shadow"
   },
   {
      "boldItalic":{
         "fontPath":"JosefinSans-BoldItalic.ttf",
         "fontName":"JosefinSans-BoldItalic"
      },
      "italic":{
         "fontPath":"JosefinSans-Italic.ttf",
         "fontName":"JosefinSans-Italic"
      },
      "bold":{
         "fontPath":"JosefinSans-Bold.ttf",
         "fontName":"JosefinSans-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"JosefinSans-Regular.ttf",
         "fontName":"JosefinSans-Regular"
      },
      "fontFamily":"Josefin Sans"
   },
   {
      "boldItalic":{
         "fontPath":"JosefinSlab-BoldItalic.ttf",
         "fontName":"JosefinSlab-BoldItalic"
      },
      "italic":{
         "fontPath":"JosefinSlab-Italic.ttf",
         "fontName":"JosefinSlab-Italic"
      },
      "bold":{
         "fontPath":"JosefinSlab-Bold.ttf",
         "fontName":"JosefinSlab-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"JosefinSlab-Regular.ttf",
         "fontName":"JosefinSlab-Regular"
      },
      "fontFamily":"Josefin Slab"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"JuliusSansOne-Regular.ttf",
         "fontName":"JuliusSansOne-Regular"
      },
      "fontFamily":"Julius Sans One"
   },
   {
      "bold":{
         "fontPath":"Jura-Bold.ttf",
         "fontName":"Jura-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Jura-Regular.ttf",
         "fontName":"Jura-Regular"
      },
      "fontFamily":"Jura"
   },
   {
      "boldItalic":{
         "fontPath":"Karla-BoldItalic.ttf",
         "fontName":"Karla-BoldItalic"
      },
      "italic":{
         "fontPath":"Karla-Italic.ttf",
         "fontName":"Karla-Italic"
      },
      "bold":{
         "fontPath":"Karla-Bold.ttf",
         "fontName":"Karla-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Karla-Regular.ttf",
         "fontName":"Karla-Regular"
      },
      "fontFamily":"Karla"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"KaushanScript-Regular.ttf",
         "fontName":"KaushanScript-Regular"
      },
      "fontFamily":"Kaushan Script"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"KiteOne-Regular.ttf",
         "fontName":"KiteOne-Regular"
      },
      "fontFamily":"Kite One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"KronaOne-Regular.ttf",
         "fontName":"KronaOne-Regular"
      },
      "fontFamily":"Krona One"
   },
   {
      "boldItalic":{
         "fontPath":"Lato-BoldItalic.ttf",
         "fontName":"Lato-BoldItalic"
      },
      "italic":{
         "fontPath":"Lato-Italic.ttf",
         "fontName":"Lato-Italic"
      },
      "bold":{
         "fontPath":"Lato-Bold.ttf",
         "fontName":"Lato-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Lato-Regular.ttf",
         "fontName":"Lato-Regular"
      },
      "fontFamily":"Lato"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"LeckerliOne-Regular.ttf",
         "fontName":"LeckerliOne-Regular"
      },
      "fontFamily":"Leckerli One"
   },
   {
      "italic":{
         "fontPath":"Lekton-Italic.ttf",
         "fontName":"Lekton-Italic"
      },
      "bold":{
         "fontPath":"Lekton-Bold.ttf",
         "fontName":"Lekton-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Lekton-Regular.ttf",
         "fontName":"Lekton-Regular"
      },
      "fontFamily":"Lekton"
   },
   {
      "boldItalic":{
         "fontPath":"LibreFranklin-BoldItalic.ttf",
         "fontName":"LibreFranklin-BoldItalic"
      },
      "italic":{
         "fontPath":"LibreFranklin-Italic.ttf",
         "fontName":"LibreFranklin-Italic"
      },
      "bold":{
         "fontPath":"LibreFranklin-Bold.ttf",
         "fontName":"LibreFranklin-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"LibreFranklin-Regular.ttf",
         "fontName":"LibreFranklin-Regular"
      },
      "fontFamily":"Libre Franklin"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"LilyScriptOne-Regular.ttf",
         "fontName":"LilyScriptOne-Regular"
      },
      "fontFamily":"Lily Script One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"LondrinaShadow-Regular.ttf",
         "fontName":"LondrinaShadow-Regular"
      },
      "fontFamily":"Londrina Shadow"
   },
   {
      "bold":{
         "fontPath":"LondrinaSolid-Black.ttf",
         "fontName":"LondrinaSolid-Black"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"LondrinaSolid-Regular.ttf",
         "fontName":"LondrinaSolid-Regular"
      },
      "fontFamily":"Londrina Solid"
   },
   {
      "boldItalic":{
         "fontPath":"Lora-BoldItalic.ttf",
         "fontName":"Lora-BoldItalic"
      },
      "italic":{
         "fontPath":"Lora-Italic.ttf",
         "fontName":"Lora-Italic"
      },
      "bold":{
         "fontPath":"Lora-Bold.ttf",
         "fontName":"Lora-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Lora-Regular.ttf",
         "fontName":"Lora-Regular"
      },
      "fontFamily":"Lora"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"LoversQuarrel-Regular.ttf",
         "fontName":"LoversQuarrel-Regular"
      },
      "fontFamily":"Lovers Quarrel"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"LuckiestGuy-Regular.ttf",
         "fontName":"LuckiestGuy-Regular"
      },
      "fontFamily":"Luckiest Guy"
   },
   {
      "bold":{
         "fontPath":"Lusitana-Bold.ttf",
         "fontName":"Lusitana-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Lusitana-Regular.ttf",
         "fontName":"Lusitana"
      },
      "fontFamily":"Lusitana"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Lustria-Regular.ttf",
         "fontName":"Lustria-Regular"
      },
      "fontFamily":"Lustria"
   },
   {
      "bold":{
         "fontPath":"Mada-Bold.ttf",
         "fontName":"Mada-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Mada-Regular.ttf",
         "fontName":"Mada-Regular"
      },
      "fontFamily":"Mada"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Mandali-Regular.ttf",
         "fontName":"Mandali"
      },
      "fontFamily":"Mandali"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"MarkoOne-Regular.ttf",
         "fontName":"MarkoOne-Regular"
      },
      "fontFamily":"Marko One"
   },
   {
      "boldItalic":{
         "fontPath":"Marvel-BoldItalic.ttf",
         "fontName":"Marvel-BoldItalic"
      },
      "italic":{
         "fontPath":"Marvel-Italic.ttf",
         "fontName":"Marvel-Italic"
      },
      "bold":{
         "fontPath":"Marvel-Bold.ttf",
         "fontName":"Marvel-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Marvel-Regular.ttf",
         "fontName":"Marvel-Regular"
      },
      "fontFamily":"Marvel"
   },
   {
      "bold":{
         "fontPath":"MavenPro-Bold.ttf",
         "fontName":"MavenPro-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"MavenPro-Regular.ttf",
         "fontName":"MavenPro-Regular"
      },
      "fontFamily":"Maven Pro"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"McLaren-Regular.ttf",
         "fontName":"McLaren-Regular"
      },
      "fontFamily":"McLaren"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"MedulaOne-Regular.ttf",
         "fontName":"MedulaOne-Regular"
      },
      "fontFamily":"Medula One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Monoton-Regular.ttf",
         "fontName":"Monoton-Regular"
      },
      "fontFamily":"Monoton"
   },
   {
      "boldItalic":{
         "fontPath":"Montserrat-BoldItalic.ttf",
         "fontName":"Montserrat-BoldItalic"
      },
      "italic":{
         "fontPath":"Montserrat-Italic.ttf",
         "fontName":"Montserrat-Italic"
      },
      "bold":{
         "fontPath":"Montserrat-Bold.ttf",
         "fontName":"Montserrat-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Montserrat-Regular.ttf",
         "fontName":"Montserrat-Regular"
      },
      "fontFamily":"Montserrat"
   },
   {
      "boldItalic":{
         "fontPath":"MontserratAlternates-BoldItalic.ttf",
         "fontName":"MontserratAlternates-BoldItalic"
      },
      "italic":{
         "fontPath":"MontserratAlternates-Italic.ttf",
         "fontName":"MontserratAlternates-Italic"
      },
      "bold":{
         "fontPath":"MontserratAlternates-Bold.ttf",
         "fontName":"MontserratAlternates-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"MontserratAlternates-Regular.ttf",
         "fontName":"MontserratAlternates-Regular"
      },
      "fontFamily":"Montserrat Alternates"
   },
   {
      "bold":{
         "fontPath":"MontserratSubrayada-Bold.ttf",
         "fontName":"MontserratSubrayada-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"MontserratSubrayada-Regular.ttf",
         "fontName":"MontserratSubrayada-Regular"
      },
      "fontFamily":"Montserrat Subrayada"
   },
   {
      "bold":{
         "fontPath":"Mukta-Bold.ttf",
         "fontName":"Mukta-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Mukta-Regular.ttf",
         "fontName":"Mukta-Regular"
      },
      "fontFamily":"Mukta"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"NTR-Regular.ttf",
         "fontName":"NTR"
      },
      "fontFamily":"NTR"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"NewRocker-Regular.ttf",
         "fontName":"NewRocker-Regular"
      },
      "fontFamily":"New Rocker"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"NixieOne-Regular.ttf",
         "fontName":"NixieOne-Regular"
      },
      "fontFamily":"Nixie One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Nosifer-Regular.ttf",
         "fontName":"Nosifer-Regular"
      },
      "fontFamily":"Nosifer"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"NovaCut-Regular.ttf",
         "fontName":"NovaCut"
      },
      "fontFamily":"Nova Cut"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"NovaRound-Regular.ttf",
         "fontName":"NovaRound"
      },
      "fontFamily":"Nova Round"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"NovaSquare-Regular.ttf",
         "fontName":"NovaSquare"
      },
      "fontFamily":"Nova Square"
   },
   {
      "boldItalic":{
         "fontPath":"Nunito-BoldItalic.ttf",
         "fontName":"Nunito-BoldItalic"
      },
      "italic":{
         "fontPath":"Nunito-Italic.ttf",
         "fontName":"Nunito-Italic"
      },
      "bold":{
         "fontPath":"Nunito-Bold.ttf",
         "fontName":"Nunito-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Nunito-Regular.ttf",
         "fontName":"Nunito-Regular"
      },
      "fontFamily":"Nunito"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Offside-Regular.ttf",
         "fontName":"Offside-Regular"
      },
      "fontFamily":"Offside"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Oi-Regular.ttf",
         "fontName":"Oi-Regular"
      },
      "fontFamily":"Oi"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Oldenburg-Regular.ttf",
         "fontName":"Oldenburg-Regular"
      },
      "fontFamily":"Oldenburg"
   },
   {
      "bold":{
         "fontPath":"OleoScript-Bold.ttf",
         "fontName":"OleoScript-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"OleoScript-Regular.ttf",
         "fontName":"OleoScript-Regular"
      },
      "fontFamily":"Oleo Script"
   },
   {
      "bold":{
         "fontPath":"OleoScriptSwashCaps-Bold.ttf",
         "fontName":"OleoScriptSwashCaps-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"OleoScriptSwashCaps-Regular.ttf",
         "fontName":"OleoScriptSwashCaps-Regular"
      },
      "fontFamily":"Oleo Script Swash Caps"
   },
   {
      "boldItalic":{
         "fontPath":"OpenSans-BoldItalic.ttf",
         "fontName":"OpenSans-BoldItalic"
      },
      "italic":{
         "fontPath":"OpenSans-Italic.ttf",
         "fontName":"OpenSans-Italic"
      },
      "bold":{
         "fontPath":"OpenSans-Bold.ttf",
         "fontName":"OpenSans-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"OpenSans-Regular.ttf",
         "fontName":"OpenSans-Regular"
      },
      "fontFamily":"Open Sans"
   },
   {
      "bold":{
         "fontPath":"Orbitron-Bold.ttf",
         "fontName":"Orbitron-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Orbitron-Regular.ttf",
         "fontName":"Orbitron-Regular"
      },
      "fontFamily":"Orbitron"
   },
   {
      "bold":{
         "fontPath":"Oswald-Bold.ttf",
         "fontName":"Oswald-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Oswald-Regular.ttf",
         "fontName":"Oswald-Regular"
      },
      "fontFamily":"Oswald"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Pacifico-Regular.ttf",
         "fontName":"Pacifico-Regular"
      },
      "fontFamily":"Pacifico"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Parisienne-Regular.ttf",
         "fontName":"Parisienne-Regular"
      },
      "fontFamily":"Parisienne"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"PathwayGothicOne-Regular.ttf",
         "fontName":"PathwayGothicOne-Regular"
      },
      "fontFamily":"Pathway Gothic One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"PatuaOne-Regular.ttf",
         "fontName":"PatuaOne-Regular"
      },
      "fontFamily":"Patua One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"PermanentMarker-Regular.ttf",
         "fontName":"PermanentMarker-Regular"
      },
      "fontFamily":"Permanent Marker"
   },
   {
      "boldItalic":{
         "fontPath":"Philosopher-BoldItalic.ttf",
         "fontName":"Philosopher-BoldItalic"
      },
      "italic":{
         "fontPath":"Philosopher-Italic.ttf",
         "fontName":"Philosopher-Italic"
      },
      "bold":{
         "fontPath":"Philosopher-Bold.ttf",
         "fontName":"Philosopher-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Philosopher-Regular.ttf",
         "fontName":"Philosopher-Regular"
      },
      "fontFamily":"Philosopher"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"PirataOne-Regular.ttf",
         "fontName":"PirataOne-Regular"
      },
      "fontFamily":"Pirata One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Plaster-Regular.ttf",
         "fontName":"Plaster-Regular"
      },
      "fontFamily":"Plaster"
   },
   {
      "boldItalic":{
         "fontPath":"PlayfairDisplay-BoldItalic.ttf",
         "fontName":"PlayfairDisplay-BoldItalic"
      },
      "italic":{
         "fontPath":"PlayfairDisplay-Italic.ttf",
         "fontName":"PlayfairDisplay-Italic"
      },
      "bold":{
         "fontPath":"PlayfairDisplay-Bold.ttf",
         "fontName":"PlayfairDisplay-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"PlayfairDisplay-Regular.ttf",
         "fontName":"PlayfairDisplay-Regular"
      },
      "fontFamily":"Playfair Display"
   },
   {
      "boldItalic":{
         "fontPath":"PlayfairDisplaySC-BoldItalic.ttf",
         "fontName":"PlayfairDisplaySC-BoldItalic"
      },
      "italic":{
         "fontPath":"PlayfairDisplaySC-Italic.ttf",
         "fontName":"PlayfairDisplaySC-Italic"
      },
      "bold":{
         "fontPath":"PlayfairDisplaySC-Bold.ttf",
         "fontName":"PlayfairDisplaySC-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"PlayfairDisplaySC-Regular.ttf",
         "fontName":"PlayfairDisplaySC-Regular"
      },
      "fontFamily":"Playfair Display SC"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"PoiretOne-Regular.ttf",
         "fontName":"PoiretOne-Regular"
      },
      "fontFamily":"Poiret One"
   },
   {
      "boldItalic":{
         "fontPath":"Poppins-BoldItalic.ttf",
         "fontName":"Poppins-BoldItalic"
      },
      "italic":{
         "fontPath":"Poppins-Italic.ttf",
         "fontName":"Poppins-Italic"
      },
      "bold":{
         "fontPath":"Poppins-Bold.ttf",
         "fontName":"Poppins-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Poppins-Regular.ttf",
         "fontName":"Poppins-Regular"
      },
      "fontFamily":"Poppins"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"PressStart2P-Regular.ttf",
         "fontName":"PressStart2P-Regular"
      },
      "fontFamily":"Press Start 2P"
   },
   {
      "bold":{
         "fontPath":"Quattrocento-Bold.ttf",
         "fontName":"Quattrocento-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Quattrocento-Regular.ttf",
         "fontName":"Quattrocento"
      },
      "fontFamily":"Quattrocento"
   },
   {
      "bold":{
         "fontPath":"Quicksand-Bold.ttf",
         "fontName":"Quicksand-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Quicksand-Regular.ttf",
         "fontName":"Quicksand-Regular"
      },
      "fontFamily":"Quicksand"
   },
   {
      "boldItalic":{
         "fontPath":"Raleway-BoldItalic.ttf",
         "fontName":"Raleway-BoldItalic"
      },
      "italic":{
         "fontPath":"Raleway-Italic.ttf",
         "fontName":"Raleway-Italic"
      },
      "bold":{
         "fontPath":"Raleway-Bold.ttf",
         "fontName":"Raleway-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Raleway-Regular.ttf",
         "fontName":"Raleway-Regular"
      },
      "fontFamily":"Raleway"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Ranchers-Regular.ttf",
         "fontName":"Ranchers-Regular"
      },
      "fontFamily":"Ranchers"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Righteous-Regular.ttf",
         "fontName":"Righteous-Regular"
      },
      "fontFamily":"Righteous"
   },
   {
      "boldItalic":{
         "fontPath":"Roboto-BoldItalic.ttf",
         "fontName":"Roboto-BoldItalic"
      },
      "italic":{
         "fontPath":"Roboto-Italic.ttf",
         "fontName":"Roboto-Italic"
      },
      "bold":{
         "fontPath":"Roboto-Bold.ttf",
         "fontName":"Roboto-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Roboto-Regular.ttf",
         "fontName":"Roboto-Regular"
      },
      "fontFamily":"Roboto"
   },
   {
      "bold":{
         "fontPath":"RobotoSlab-Bold.ttf",
         "fontName":"RobotoSlab-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"RobotoSlab-Regular.ttf",
         "fontName":"RobotoSlab-Regular"
      },
      "fontFamily":"Roboto Slab"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"RockSalt-Regular.ttf",
         "fontName":"RockSalt-Regular"
      },
      "fontFamily":"Rock Salt"
   },
   {
      "boldItalic":{
         "fontPath":"Rubik-BoldItalic.ttf",
         "fontName":"Rubik-BoldItalic"
      },
      "italic":{
         "fontPath":"Rubik-Italic.ttf",
         "fontName":"Rubik-Italic"
      },
      "bold":{
         "fontPath":"Rubik-Bold.ttf",
         "fontName":"Rubik-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Rubik-Regular.ttf",
         "fontName":"Rubik-Regular"
      },
      "fontFamily":"Rubik"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"RubikMonoOne-Regular.ttf",
         "fontName":"RubikMonoOne-Regular"
      },
      "fontFamily":"Rubik Mono One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"RugeBoogie-Regular.ttf",
         "fontName":"RugeBoogie-Regular"
      },
      "fontFamily":"Ruge Boogie"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"RussoOne-Regular.ttf",
         "fontName":"RussoOne-Regular"
      },
      "fontFamily":"Russo One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Sacramento-Regular.ttf",
         "fontName":"Sacramento-Regular"
      },
      "fontFamily":"Sacramento"
   },
   {
      "italic":{
         "fontPath":"Sanchez-Italic.ttf",
         "fontName":"Sanchez-Italic"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Sanchez-Regular.ttf",
         "fontName":"Sanchez-Regular"
      },
      "fontFamily":"Sanchez"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Satisfy-Regular.ttf",
         "fontName":"Satisfy-Regular"
      },
      "fontFamily":"Satisfy"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Schoolbell-Regular.ttf",
         "fontName":"Schoolbell-Regular"
      },
      "fontFamily":"Schoolbell"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"ShadowsIntoLight-Regular.ttf",
         "fontName":"ShadowsIntoLight"
      },
      "fontFamily":"Shadows Into Light"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"ShareTech-Regular.ttf",
         "fontName":"ShareTech-Regular"
      },
      "fontFamily":"Share Tech"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"ShareTechMono-Regular.ttf",
         "fontName":"ShareTechMono-Regular"
      },
      "fontFamily":"Share Tech Mono"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Shrikhand-Regular.ttf",
         "fontName":"Shrikhand-Regular"
      },
      "fontFamily":"Shrikhand"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"SigmarOne-Regular.ttf",
         "fontName":"SigmarOne-Regular"
      },
      "fontFamily":"Sigmar One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"SirinStencil-Regular.ttf",
         "fontName":"SirinStencil-Regular"
      },
      "fontFamily":"SirinStencil"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Spirax-Regular.ttf",
         "fontName":"Spirax-Regular"
      },
      "fontFamily":"Spirax"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"SquadaOne-Regular.ttf",
         "fontName":"SquadaOne-Regular"
      },
      "fontFamily":"Squada One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"StintUltraExpanded-Regular.ttf",
         "fontName":"StintUltraExpanded-Regular"
      },
      "fontFamily":"Stint Ultra Expanded"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"SuezOne-Regular.ttf",
         "fontName":"SuezOne-Regular"
      },
      "fontFamily":"Suez One"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"SupermercadoOne-Regular.ttf",
         "fontName":"Supermercado-Regular"
      },
      "fontFamily":"Supermercado"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"TradeWinds-Regular.ttf",
         "fontName":"TradeWinds"
      },
      "fontFamily":"Trade Winds"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Trykker-Regular.ttf",
         "fontName":"Trykker-Regular"
      },
      "fontFamily":"Trykker"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"TulpenOne-Regular.ttf",
         "fontName":"TulpenOne-Regular"
      },
      "fontFamily":"Tulpen One"
   },
   {
      "boldItalic":{
         "fontPath":"Ubuntu-BoldItalic.ttf",
         "fontName":"Ubuntu-BoldItalic"
      },
      "italic":{
         "fontPath":"Ubuntu-Italic.ttf",
         "fontName":"Ubuntu-Italic"
      },
      "bold":{
         "fontPath":"Ubuntu-Bold.ttf",
         "fontName":"Ubuntu-Bold"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"Ubuntu-Regular.ttf",
         "fontName":"Ubuntu-Regular"
      },
      "fontFamily":"Ubuntu"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"UnifrakturMaguntia-Regular.ttf",
         "fontName":"UnifrakturMaguntia"
      },
      "fontFamily":"UnifrakturMaguntia"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":false
      },
      "regular":{
         "fontPath":"VastShadow-Regular.ttf",
         "fontName":"VastShadow-Regular"
      },
      "fontFamily":"Vast Shadow"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Vidaloka-Regular.ttf",
         "fontName":"Vidaloka-Regular"
      },
      "fontFamily":"Vidaloka "
   },
   {
      "italic":{
         "fontPath":"XanhMono-Italic.ttf",
         "fontName":"XanhMono-Italic"
      },
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"XanhMono-Regular.ttf",
         "fontName":"XanhMono-Regular"
      },
      "fontFamily":"Xanh Mono"
   },
   {
      "fontFamilyMetadata":{
         "tags":[
            
         ],
         "isProFont":true
      },
      "regular":{
         "fontPath":"Yesteryear-Regular.ttf",
         "fontName":"Yesteryear-Regular"
      },
      "fontFamily":"Yesteryear"
   }
]"""
        // decodeFromString is the reified generic form, so the target type List<FontFamily> is
        // inferred from the function's return type. The default Json instance is strict: a key not
        // declared on the serializable classes, malformed JSON, or a missing key that has no
        // default value throws a SerializationException instead of being skipped. Entries without
        // "bold", "italic" or "boldItalic" therefore decode only while FontFamily gives those
        // properties default values.
        return Json.decodeFromString(json)
    }
}
